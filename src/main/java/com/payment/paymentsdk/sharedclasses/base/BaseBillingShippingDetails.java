/*
 * A mutable holder of one person's address fields, used for both billing and shipping. Each field
 * starts as null and changes only through its setter. customerDetails copies the values as they
 * stand into a CustomerDTO, so addressLine becomes street1 and countryCode becomes country.
 */
package com.payment.paymentsdk.sharedclasses.base;

import java.io.Serializable;

/**
 * The address fields that billing and shipping details share. Serializable, so it travels inside the
 * configuration's parcel.
 */
public class BaseBillingShippingDetails implements Serializable {
    private String name;
    private String email;
    private String phone;
    private String addressLine;
    private String city;
    private String state;
    private String countryCode;
    private String zip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * FormsTest expects the form to store an uppercase two-letter code here, such as "SA", rather
     * than a country name.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
