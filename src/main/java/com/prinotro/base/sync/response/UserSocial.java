/*
 * Links a user to one social network account by network name and id.
 */
package com.prinotro.base.sync.response;

public class UserSocial {
    private String id;
    private String network;

    public String getId() {
        return id;
    }

    public String getNetwork() {
        return network;
    }
}
