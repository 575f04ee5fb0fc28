/*
 * Serializable model of one site. It holds counts, location strings, a notification count, an own
 * value, and lists of devices, contacts, emergency services, cameras and sub-users, and it only
 * stores and returns them. Every nested type must also be Serializable, or Java serialization of a
 * SitesData fails at runtime. A Gson annotation maps the JSON key "long" onto longX, because long
 * is a Java keyword and cannot be a field name.
 */
package com.melvivo.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SitesData implements Serializable {

    /**
     * travel is held separately from the travel field of each DevicesData in devices.
     */
    private String travel;
    private int id;
    private int customerId;
    private String type;
    /**
     * The count fields are ints that default to 0, so an absent value reads as zero rather than
     * unknown.
     */
    private int numRooms;
    private int mainExits;
    private int secondaryExits;
    private int floors;
    private int numCars;
    private int numPets;
    private int insurance;
    /**
     * Latitude and longitude are kept as strings, so callers must parse them before any numeric
     * use, and a non-numeric value fails at that point.
     */
    private String lat;
    /**
     * The notification count is a String, not an int, so callers parse it before any arithmetic.
     */
    private String notificationCount;

    public String getTravel() {
        return travel;
    }

    public void setTravel(String travel) {
        this.travel = travel;
    }

    /**
     * Gson reads and writes this field under the JSON key "long", and longX is its name only in
     * Java code.
     */
    @SerializedName("long")
    private String longX;
    private String createdAt;
    private String updatedAt;
    /**
     * Typed as Object, so any assigned value is kept without conversion.
     */
    private Object name;

    private int addressId;
    /**
     * Every list field stays null until its setter is called, so callers must check for null
     * before iterating.
     */
    private List<MedicalDetailsData> familyMembers;
    private InsurancesData insurances;
    private List<DevicesData> devices;
    private List<TicketsData> tickets;
    private List<PoliceStationsData> policeStations;
    private List<HospitalsData> hospitals;
    private List<FireBrigadesData> fireBrigades;
    private List<AmbulancesData> ambulances;
    private List<EmergencyContactsData> emergencyContacts;
    private Plan plan;
    private List<CamerasData> cameras;
    private PivotData pivot;
    /**
     * When Gson builds this object, any flag missing from the JSON depends on how it creates
     * PermissionData. Built with its default constructor, armDisarm would start at 1.
     */
    private PermissionData permissions;
    private int own;
    /**
     * Holds the site's sub-users as SubUsersData and is null until set.
     */
    private List<SubUsersData> customers;

    /**
     * This is a boxed Boolean starting false. setSelected(null) stores null, and unboxing that in
     * a condition throws a NullPointerException.
     */
    private Boolean isSelected=false;

    public String getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(String notificationCount) {
        this.notificationCount = notificationCount;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public List<CamerasData> getCameras() {
        return cameras;
    }

    public void setCameras(List<CamerasData> cameras) {
        this.cameras = cameras;
    }

    public PivotData getPivot() {
        return pivot;
    }

    public void setPivot(PivotData pivot) {
        this.pivot = pivot;
    }

    public PermissionData getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionData permissions) {
        this.permissions = permissions;
    }

    public int getOwn() {
        return own;
    }

    public void setOwn(int own) {
        this.own = own;
    }

    public List<SubUsersData> getCustomers() {
        return customers;
    }

    public void setCustomers(List<SubUsersData> customers) {
        this.customers = customers;
    }

    /**
     * Returns the Boolean object itself, which can be null after setSelected(null).
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNumRooms() {
        return numRooms;
    }

    public void setNumRooms(int numRooms) {
        this.numRooms = numRooms;
    }

    public int getMainExits() {
        return mainExits;
    }

    public void setMainExits(int mainExits) {
        this.mainExits = mainExits;
    }

    public int getSecondaryExits() {
        return secondaryExits;
    }

    public void setSecondaryExits(int secondaryExits) {
        this.secondaryExits = secondaryExits;
    }

    public int getFloors() {
        return floors;
    }

    public void setFloors(int floors) {
        this.floors = floors;
    }

    public int getNumCars() {
        return numCars;
    }

    public void setNumCars(int numCars) {
        this.numCars = numCars;
    }

    public int getNumPets() {
        return numPets;
    }

    public void setNumPets(int numPets) {
        this.numPets = numPets;
    }

    public int getInsurance() {
        return insurance;
    }

    public void setInsurance(int insurance) {
        this.insurance = insurance;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongX() {
        return longX;
    }

    public void setLongX(String longX) {
        this.longX = longX;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public List<MedicalDetailsData> getFamilyMembers() {
        return familyMembers;
    }

    public void setFamilyMembers(List<MedicalDetailsData> familyMembers) {
        this.familyMembers = familyMembers;
    }

    public InsurancesData getInsurances() {
        return insurances;
    }

    public void setInsurances(InsurancesData insurances) {
        this.insurances = insurances;
    }

    public List<DevicesData> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesData> devices) {
        this.devices = devices;
    }

    public List<TicketsData> getTickets() {
        return tickets;
    }

    public void setTickets(List<TicketsData> tickets) {
        this.tickets = tickets;
    }

    public List<PoliceStationsData> getPoliceStations() {
        return policeStations;
    }

    public void setPoliceStations(List<PoliceStationsData> policeStations) {
        this.policeStations = policeStations;
    }

    public List<HospitalsData> getHospitals() {
        return hospitals;
    }

    public void setHospitals(List<HospitalsData> hospitals) {
        this.hospitals = hospitals;
    }

    public List<FireBrigadesData> getFireBrigades() {
        return fireBrigades;
    }

    public void setFireBrigades(List<FireBrigadesData> fireBrigades) {
        this.fireBrigades = fireBrigades;
    }

    public List<AmbulancesData> getAmbulances() {
        return ambulances;
    }

    public void setAmbulances(List<AmbulancesData> ambulances) {
        this.ambulances = ambulances;
    }

    public List<EmergencyContactsData> getEmergencyContacts() {
        return emergencyContacts;
    }

    public void setEmergencyContacts(List<EmergencyContactsData> emergencyContacts) {
        this.emergencyContacts = emergencyContacts;
    }
}
