package com.melvivo.app.models;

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

    public static class CityBean {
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
