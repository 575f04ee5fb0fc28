/*
 * Plain data holder for one device, with getters and setters only. It implements Serializable, so
 * every nested type it holds (DelayNewData, DelayData, ScheduleData, SensorsData) must also be
 * Serializable, or Java serialization of a DevicesData fails at runtime. Most status values, such
 * as charging, deviceState, sos, dnd, travel, partiallyArm and battery, are kept as strings, so
 * callers compare text rather than booleans or numbers.
 */
package com.melvivo.app.models;

import java.io.Serializable;
import java.util.List;

public class DevicesData implements Serializable {

    private String charging;

    private String deviceState;

    /**
     * This single delay object is separate from the delays list below, and the two are set and
     * read independently.
     */
    private DelayNewData delay;

    /**
     * The int ids default to 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    private int id;
    private int deviceMasterId;
    private int siteId;
    /**
     * name is typed as Object, so whatever is assigned, whether a string, a number or null, is
     * kept without conversion, and callers must check its type before using it.
     */
    private Object name;
    private String hardwareId;
    private String simNo;
    private String modal;
    private String currentState;
    private String hostPanel;
    private String createdAt;
    private String updatedAt;

    private String statusFromHardware;
    private String sos;
    /**
     * Both lists stay null until set, since nothing here creates an empty list, so callers that
     * iterate them must check for null first.
     */
    private List<DelayData> delays;
    private List<ScheduleData> schedules;

    private String dnd;
    private String travel;
    private String partiallyArm;

    /**
     * battery is text like the other status fields, so any numeric use needs parsing by the
     * caller.
     */
    private String battery;
    /**
     * The sensors list is also null until setSensors is called.
     */
    private List<SensorsData> sensors;


    public String getCharging() {
        return charging;
    }

    public void setCharging(String charging) {
        this.charging = charging;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public DelayNewData getDelay() {
        return delay;
    }

    public void setDelay(DelayNewData delay) {
        this.delay = delay;
    }

    public String getStatusFromHardware() {
        return statusFromHardware;
    }

    public void setStatusFromHardware(String statusFromHardware) {
        this.statusFromHardware = statusFromHardware;
    }

    public String getSos() {
        return sos;
    }

    public void setSos(String sos) {
        this.sos = sos;
    }

    public List<DelayData> getDelays() {
        return delays;
    }

    public void setDelays(List<DelayData> delays) {
        this.delays = delays;
    }

    public List<ScheduleData> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<ScheduleData> schedules) {
        this.schedules = schedules;
    }

    public String getDnd() {
        return dnd;
    }

    public void setDnd(String dnd) {
        this.dnd = dnd;
    }

    public String getTravel() {
        return travel;
    }

    public void setTravel(String travel) {
        this.travel = travel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public String getSimNo() {
        return simNo;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public String getModal() {
        return modal;
    }

    public void setModal(String modal) {
        this.modal = modal;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getHostPanel() {
        return hostPanel;
    }

    public void setHostPanel(String hostPanel) {
        this.hostPanel = hostPanel;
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

    public int getDeviceMasterId() {
        return deviceMasterId;
    }

    public void setDeviceMasterId(int deviceMasterId) {
        this.deviceMasterId = deviceMasterId;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public List<SensorsData> getSensors() {
        return sensors;
    }

    public void setSensors(List<SensorsData> sensors) {
        this.sensors = sensors;
    }

    public String getPartiallyArm() {
        return partiallyArm;
    }

    public void setPartiallyArm(String partiallyArm) {
        this.partiallyArm = partiallyArm;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }
}
