package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of SitesData.policeStations. city is an object holding cityName.
 */
public class PoliceStationsData implements Serializable {

    private String name;
    private String streetName;
    private String pincode;
    private CityBean city;

    public String getName() {
        return name;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getPincode() {
        return pincode;
    }

    public CityBean getCity() {
        return city;
    }

    public static class CityBean implements Serializable {
        private String cityName;

        public String getCityName() {
            return cityName;
        }
    }
}
