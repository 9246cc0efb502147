/*
 * Holds the five required arguments of the confirmation screen in a map keyed by name:
 * totalQuantity, eventName, eventCode, eventLink and RSVP. fromBundle reads them from a navigation
 * Bundle and checks each one, and toBundle writes them back under the same keys. Builder creates a
 * new set of arguments or copies and edits an existing one. ConfirmationFragment reads the values
 * through the getters.
 */
package com.prinotro.shop.confirmation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ConfirmationFragmentArgs implements NavArgs {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private ConfirmationFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ConfirmationFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static ConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ConfirmationFragmentArgs result = new ConfirmationFragmentArgs();
        // Sets the class loader before any key is read, which a Bundle needs in order to unparcel
        // values of app-defined classes.
        bundle.setClassLoader(ConfirmationFragmentArgs.class.getClassLoader());
        // Arguments are checked in a fixed order: totalQuantity, eventName, eventCode, eventLink,
        // RSVP. The first one missing, or the first string that is null, throws
        // IllegalArgumentException naming it. For example, a bundle with only totalQuantity and
        // eventName fails on eventCode.
        if (bundle.containsKey("totalQuantity")) {
            // totalQuantity and RSVP are primitives, so for them only presence is checked.
            int totalQuantity = bundle.getInt("totalQuantity");
            result.arguments.put("totalQuantity", Integer.valueOf(totalQuantity));
            if (bundle.containsKey("eventName")) {
                String eventName = bundle.getString("eventName");
                if (eventName != null) {
                    result.arguments.put("eventName", eventName);
                    if (bundle.containsKey("eventCode")) {
                        String eventCode = bundle.getString("eventCode");
                        if (eventCode != null) {
                            result.arguments.put("eventCode", eventCode);
                            if (bundle.containsKey("eventLink")) {
                                String eventLink = bundle.getString("eventLink");
                                if (eventLink != null) {
                                    result.arguments.put("eventLink", eventLink);
                                    if (bundle.containsKey("RSVP")) {
                                        // Returning here is the only successful exit, so a
                                        // returned instance holds all five arguments.
                                        result.arguments.put("RSVP", Boolean.valueOf(bundle.getBoolean("RSVP")));
                                        return result;
                                    }
                                    throw new IllegalArgumentException("Required argument \"RSVP\" is missing and does not have an android:defaultValue");
                                }
                                throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
                            }
                            throw new IllegalArgumentException("Required argument \"eventLink\" is missing and does not have an android:defaultValue");
                        }
                        throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
                    }
                    throw new IllegalArgumentException("Required argument \"eventCode\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"eventName\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"totalQuantity\" is missing and does not have an android:defaultValue");
    }

    public int getTotalQuantity() {
        // Unboxing is safe given the invariant on the map.
        return ((Integer) this.arguments.get("totalQuantity")).intValue();
    }

    @NonNull
    public String getEventName() {
        return (String) this.arguments.get("eventName");
    }

    @NonNull
    public String getEventCode() {
        return (String) this.arguments.get("eventCode");
    }

    @NonNull
    public String getEventLink() {
        return (String) this.arguments.get("eventLink");
    }

    public boolean getRSVP() {
        return ((Boolean) this.arguments.get("RSVP")).booleanValue();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Mirrors fromBundle. Because every key is present, fromBundle(toBundle()) gives an
        // instance equal to this one.
        Bundle result = new Bundle();
        if (this.arguments.containsKey("totalQuantity")) {
            result.putInt("totalQuantity", ((Integer) this.arguments.get("totalQuantity")).intValue());
        }
        if (this.arguments.containsKey("eventName")) {
            result.putString("eventName", (String) this.arguments.get("eventName"));
        }
        if (this.arguments.containsKey("eventCode")) {
            result.putString("eventCode", (String) this.arguments.get("eventCode"));
        }
        if (this.arguments.containsKey("eventLink")) {
            result.putString("eventLink", (String) this.arguments.get("eventLink"));
        }
        if (this.arguments.containsKey("RSVP")) {
            result.putBoolean("RSVP", ((Boolean) this.arguments.get("RSVP")).booleanValue());
        }
        return result;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ConfirmationFragmentArgs that = (ConfirmationFragmentArgs) object;
        // Compares key presence and then the value for each argument, in the same order fromBundle
        // uses.
        if (this.arguments.containsKey("totalQuantity") != that.arguments.containsKey("totalQuantity")) {
            return false;
        }
        if (getTotalQuantity() != that.getTotalQuantity()) {
            return false;
        }
        if (this.arguments.containsKey("eventName") != that.arguments.containsKey("eventName")) {
            return false;
        }
        if (getEventName() != null) {
            if (!getEventName().equals(that.getEventName())) {
                return false;
            }
        } else if (that.getEventName() != null) {
            return false;
        }
        if (this.arguments.containsKey("eventCode") != that.arguments.containsKey("eventCode")) {
            return false;
        }
        if (getEventCode() != null) {
            if (!getEventCode().equals(that.getEventCode())) {
                return false;
            }
        } else if (that.getEventCode() != null) {
            return false;
        }
        if (this.arguments.containsKey("eventLink") != that.arguments.containsKey("eventLink")) {
            return false;
        }
        if (getEventLink() != null) {
            if (!getEventLink().equals(that.getEventLink())) {
                return false;
            }
        } else if (that.getEventLink() != null) {
            return false;
        }
        if (this.arguments.containsKey("RSVP") != that.arguments.containsKey("RSVP")) {
            return false;
        }
        if (getRSVP() == that.getRSVP()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = 0;
        // Folds the values with multiplier 31, counting null strings as 0. Example: quantity 2
        // with all three string hashes 0 gives ((33*31)*31)*31 = 983103.
        int result2 = (31 * ((31 * ((31 * (getTotalQuantity() + 31)) + (getEventName() != null ? getEventName().hashCode() : 0))) + (getEventCode() != null ? getEventCode().hashCode() : 0))) + (getEventLink() != null ? getEventLink().hashCode() : 0);
        if (getRSVP()) {
            result = 1;
        }
        // RSVP adds 1 when true and 0 when false, so the example above ends as 983103*31 + 1 =
        // 30476194.
        return 31 * result2 + result;
    }

    public String toString() {
        return "ConfirmationFragmentArgs{totalQuantity=" + getTotalQuantity() + ", eventName=" + getEventName() + ", eventCode=" + getEventCode() + ", eventLink=" + getEventLink() + ", RSVP=" + getRSVP() + "}";
    }

    public static class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        public Builder(int totalQuantity, @NonNull String eventName, @NonNull String eventCode, @NonNull String eventLink, boolean RSVP) {
            this.arguments.put("totalQuantity", Integer.valueOf(totalQuantity));
            if (eventName != null) {
                this.arguments.put("eventName", eventName);
                if (eventCode != null) {
                    this.arguments.put("eventCode", eventCode);
                    if (eventLink != null) {
                        this.arguments.put("eventLink", eventLink);
                        this.arguments.put("RSVP", Boolean.valueOf(RSVP));
                        return;
                    }
                    throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.");
        }

        /**
         * Copies all five entries from an existing instance, so editing the Builder never changes
         * that instance.
         */
        public Builder(@NonNull ConfirmationFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ConfirmationFragmentArgs build() {
            // The private constructor copies the map, so one Builder can be built, changed and
            // built again to give separate instances.
            return new ConfirmationFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setTotalQuantity(int totalQuantity) {
            // Setters replace one value at a time. The string setters reject null, which keeps the
            // non-null invariant.
            this.arguments.put("totalQuantity", Integer.valueOf(totalQuantity));
            return this;
        }

        @NonNull
        public Builder setEventName(@NonNull String eventName) {
            if (eventName != null) {
                this.arguments.put("eventName", eventName);
                return this;
            }
            throw new IllegalArgumentException("Argument \"eventName\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setEventCode(@NonNull String eventCode) {
            if (eventCode != null) {
                this.arguments.put("eventCode", eventCode);
                return this;
            }
            throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setEventLink(@NonNull String eventLink) {
            if (eventLink != null) {
                this.arguments.put("eventLink", eventLink);
                return this;
            }
            throw new IllegalArgumentException("Argument \"eventLink\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Builder setRSVP(boolean RSVP) {
            this.arguments.put("RSVP", Boolean.valueOf(RSVP));
            return this;
        }

        /**
         * These mirror the getters of the outer class and unbox values that the constructors
         * guarantee are present.
         */
        public int getTotalQuantity() {
            return ((Integer) this.arguments.get("totalQuantity")).intValue();
        }

        @NonNull
        public String getEventName() {
            return (String) this.arguments.get("eventName");
        }

        @NonNull
        public String getEventCode() {
            return (String) this.arguments.get("eventCode");
        }

        @NonNull
        public String getEventLink() {
            return (String) this.arguments.get("eventLink");
        }

        public boolean getRSVP() {
            return ((Boolean) this.arguments.get("RSVP")).booleanValue();
        }
    }
}
