// Stand-in for the Freshchat Android SDK's user (see Freshchat.java): the profile the app sets.
package com.freshchat.consumer.sdk;

public final class FreshchatUser {

    String firstName, lastName, email, phoneCountryCode, phone, restoreId;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
    }

    public String getRestoreId() {
        return restoreId;
    }
}
