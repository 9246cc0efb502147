/*
 * Holds the user record returned by signup: identity and contact fields, a verification flag and
 * two token strings. Values are only read through getters, and with no setters the private fields
 * can be set only reflectively, for example by field-level deserialization.
 */
package com.prinotro.base.sync.response;

public class SignupUser {
    private String userId;
    private String email;
    private String cpf;
    private String name;
    private String lastName;
    private String ddi;
    private String phone;
    private String document;
    /**
     * Primitive, so an absent value reads as false.
     */
    private boolean verified;
    private String type;
    private String token;
    private String authToken;

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getCpf() {
        return cpf;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDdi() {
        return ddi;
    }

    public String getPhone() {
        return phone;
    }

    public String getDocument() {
        return document;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public String getAuthToken() {
        return authToken;
    }
}
