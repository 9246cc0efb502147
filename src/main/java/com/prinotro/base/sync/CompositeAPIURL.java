package com.prinotro.base.sync;

import com.prinotro.sdk.builders.Host;
import com.prinotro.sdk.builders.URLBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * The older API's addresses, on the server address setting (the same one the sdk uses).
 */
public class CompositeAPIURL {

    /**
     * The app's credentials for the older API's query string; the app holds none (the sdk's
     * client key is empty too), so the map is empty.
     */
    public static Map<String, String> getAuthStringQueryMap() {
        return new HashMap<>();
    }

    public static String getUserPictureURL(String userId) {
        return api().addPath("users").addPath(userId).addPath("picture").build();
    }

    /** The people who said they will go to the event. */
    public static String getPrinotroListURL(String eventCode) {
        return api().addPath("events").addPath(eventCode).addPath("list").build();
    }

    /** Puts the token's user on the event's list (add) or takes them off it. */
    public static String getPrinotroListActionURL(String eventCode, String token, boolean add) {
        return api().addPath("events").addPath(eventCode).addPath("list").addPath(add ? "join" : "leave")
                .addParameter("token", token).build();
    }

    public static String getRequestTransactionURL(String userToken) {
        return api().addPath("transaction").addParameter("token", userToken).build();
    }

    public static String getUpdateUserInfoURL(String userId, String userToken) {
        return api().addPath("users").addPath(userId).addPath("info").addParameter("token", userToken).build();
    }

    private static URLBuilder api() {
        return new URLBuilder(Host.API, URLBuilder.Companion.baseUrl());
    }
}
