package com.melvivo.app.models;

import java.io.Serializable;

/**
 * Entry of the summary's addresses. city, state and country are objects holding cityName,
 * stateName and countryName.
 */
public class AddressesData {

    private String houseNumber;
    private String streetName;
    private String pincode;
    private CityBean city;
    private StateBean state;
    private CountryBean country;

    public String getHouseNumber() {
        return houseNumber;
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

    public StateBean getState() {
        return state;
    }

    public CountryBean getCountry() {
        return country;
    }

    /** Also the city of police stations, hospitals and fire brigades, which travel inside SitesData. */
    public static class CityBean implements Serializable {
        private String cityName;

        public String getCityName() {
            return cityName;
        }
    }

    public static class StateBean {
        private String stateName;

        public String getStateName() {
            return stateName;
        }
    }

    public static class CountryBean {
        private String countryName;

        public String getCountryName() {
            return countryName;
        }
    }
}
