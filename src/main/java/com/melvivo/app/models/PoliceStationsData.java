/*
 * Describes one police station's address as read from the reply. Unlike the hospital and fire
 * brigade entries it has no building number.
 */
package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of SitesData.policeStations. city is an object holding cityName.
 */
public class PoliceStationsData implements Serializable {

    private String name;
    private String streetName;
    private String pincode;
    /**
     * Shares CityBean with the addresses so the entry stays Serializable.
     */
    private AddressesData.CityBean city;

    public String getName() {
        return name;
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
