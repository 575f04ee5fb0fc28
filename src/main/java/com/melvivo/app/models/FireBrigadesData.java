/*
 * Describes one fire brigade's address as read from the reply. The city reuses
 * AddressesData.CityBean, which is Serializable, so the whole entry can travel with SitesData.
 */
package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of SitesData.fireBrigades. city is an object holding cityName.
 */
public class FireBrigadesData implements Serializable {

    private String name;
    private String buildingNumber;
    private String streetName;
    /**
     * Kept as text, so leading zeros survive.
     */
    private String pincode;
    /**
     * Must stay Serializable; a non-serializable type here would make serializing the entry fail.
     */
    private AddressesData.CityBean city;

    public String getName() {
        return name;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getPincode() {
        return pincode;
    }

    public AddressesData.CityBean getCity() {
        return city;
    }
}
