/*
 * Wraps one SignupUser under a data field, built directly from a given user.
 */
package com.prinotro.base.sync.response;

public class SignupJSON {

    private SignupUser data;

    public SignupJSON(SignupUser data) {
        this.data = data;
    }

    public SignupUser getData() {
        return data;
    }
}
