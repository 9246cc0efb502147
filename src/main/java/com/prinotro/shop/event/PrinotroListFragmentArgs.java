/*
 * Carries one string argument, eventId, between a navigation Bundle and typed code. fromBundle
 * reads the key and throws when it is absent, and toBundle writes it back. The Builder either
 * copies an existing instance's map or starts from a given id, and build() hands a copy of that
 * map to the private constructor. equals and hashCode look only at eventId and at whether its key
 * is present.
 */
package com.prinotro.shop.event;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PrinotroListFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; every getter casts out of it, so a value of the wrong type
     * shows up as a ClassCastException on read.
     */
    private final HashMap arguments = new HashMap();

    private PrinotroListFragmentArgs() {
    }

    private PrinotroListFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static PrinotroListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PrinotroListFragmentArgs result = new PrinotroListFragmentArgs();
        // Lets the Bundle resolve classes with this class's loader if it has to unparcel its
        // contents.
        bundle.setClassLoader(PrinotroListFragmentArgs.class.getClassLoader());
        // Only presence is required: getString can return null, and that null is stored without a
        // check.
        if (bundle.containsKey("eventId")) {
            String eventId;
            eventId = bundle.getString("eventId");
            result.arguments.put("eventId", eventId);
        } else {
            throw new IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue");
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public String getEventId() {
        return (String) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle result = new Bundle();
        // fromBundle and both Builder constructors always set this key, so the branch is skipped
        // only for an empty map.
        if (arguments.containsKey("eventId")) {
            String eventId = (String) arguments.get("eventId");
            result.putString("eventId", eventId);
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PrinotroListFragmentArgs that = (PrinotroListFragmentArgs) object;
        // Presence is compared before value, so a missing key and a key holding null count as
        // different.
        if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
            return false;
        }
        if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: eventId "a" has hashCode 97, giving 31 * 1 + 97 = 128; a null id gives 31.
        result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PrinotroListFragmentArgs{"
                + "eventId=" + getEventId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull PrinotroListFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(String eventId) {
            this.arguments.put("eventId", eventId);
        }

        @NonNull
        public PrinotroListFragmentArgs build() {
            // The constructor copies the map, so later setEventId calls on this Builder leave
            // already built args unchanged.
            PrinotroListFragmentArgs result = new PrinotroListFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setEventId(String eventId) {
            this.arguments.put("eventId", eventId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public String getEventId() {
            return (String) arguments.get("eventId");
        }
    }
}
