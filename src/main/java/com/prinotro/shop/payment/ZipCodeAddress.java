package com.prinotro.shop.payment;

/**
 * The address the zip-code service answers for a code (read by Gson).
 */
public class ZipCodeAddress {

    private String street;
    private String district;
    private String city;
    private String state;

    public String getStreet() {
        return street;
    }

    public String getDistrict() {
        return district;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
