/*
 * Holds the optional term, state and category navigation arguments of the event list screen in an
 * untyped map, and converts them to and from a Bundle. fromBundle and toBundle copy only the keys
 * that are present, so an absent argument stays absent across a round trip. The int getters unbox
 * the stored Integer and throw NullPointerException when that key was never set. toString reads
 * the map directly and prints null instead. Builder collects values in its own map, and build
 * copies that map into a new instance.
 */
package com.prinotro.events.ui.eventList;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventListFragmentArgs implements NavArgs {
    /**
     * Key presence matters. A term stored with a null value, which fromBundle can produce because
     * getString may return null, differs in equals from a missing term.
     */
    private final HashMap arguments = new HashMap();

    private EventListFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private EventListFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static EventListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EventListFragmentArgs __result = new EventListFragmentArgs();
        // Lets the bundle resolve classes with this class's loader when it unparcels its contents.
        bundle.setClassLoader(EventListFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("term")) {
            String term;
            term = bundle.getString("term");
            __result.arguments.put("term", term);
        }
        if (bundle.containsKey("state")) {
            int state;
            state = bundle.getInt("state");
            __result.arguments.put("state", state);
        }
        if (bundle.containsKey("category")) {
            int category;
            category = bundle.getInt("category");
            __result.arguments.put("category", category);
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public String getTerm() {
        return (String) arguments.get("term");
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public int getState() {
        // Callers must know that state is present. If it is absent, the cast unboxes null and
        // throws NullPointerException; getCategory behaves the same way.
        return (int) arguments.get("state");
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public int getCategory() {
        return (int) arguments.get("category");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("term")) {
            String term = (String) arguments.get("term");
            __result.putString("term", term);
        }
        if (arguments.containsKey("state")) {
            int state = (int) arguments.get("state");
            __result.putInt("state", state);
        }
        if (arguments.containsKey("category")) {
            int category = (int) arguments.get("category");
            __result.putInt("category", category);
        }
        return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EventListFragmentArgs that = (EventListFragmentArgs) object;
        if (arguments.containsKey("term") != that.arguments.containsKey("term")) {
            return false;
        }
        if (getTerm() != null ? !getTerm().equals(that.getTerm()) : that.getTerm() != null) {
            return false;
        }
        if (arguments.containsKey("state") != that.arguments.containsKey("state")) {
            return false;
        }
        // Values are compared only when both sides have the key, because getState would throw on
        // an absent one.
        if (arguments.containsKey("state") && getState() != that.getState()) {
            return false;
        }
        if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
            return false;
        }
        if (arguments.containsKey("category") && getCategory() != that.getCategory()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // An absent term and a null term both hash to 0, which stays consistent with equals.
        // Example: no term, state 2 and no category give 31, then 31*31+2 = 963, then 963*31 =
        // 29853.
        result = 31 * result + (getTerm() != null ? getTerm().hashCode() : 0);
        result = 31 * result + (arguments.containsKey("state") ? getState() : 0);
        result = 31 * result + (arguments.containsKey("category") ? getCategory() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EventListFragmentArgs{"
                + "term=" + getTerm()
                + ", state=" + arguments.get("state")
                + ", category=" + arguments.get("category")
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(EventListFragmentArgs original) {
            // Starts from a copy of another instance's arguments, so later setters override only
            // the keys they touch.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public EventListFragmentArgs build() {
            // The constructor copies this map with putAll, so values set on the Builder after
            // build don't change the built instance.
            EventListFragmentArgs result = new EventListFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setTerm(@NonNull String term) {
            arguments.put("term", term);
            return this;
        }

        @NonNull
        public Builder setState(int state) {
            arguments.put("state", state);
            return this;
        }

        @NonNull
        public Builder setCategory(int category) {
            arguments.put("category", category);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTerm() {
            return (String) arguments.get("term");
        }

        @SuppressWarnings("unchecked")
        public int getState() {
            // Follows the same unboxing rule as the outer getters and throws if state was never
            // set.
            return (int) arguments.get("state");
        }

        @SuppressWarnings("unchecked")
        public int getCategory() {
            return (int) arguments.get("category");
        }
    }
}
