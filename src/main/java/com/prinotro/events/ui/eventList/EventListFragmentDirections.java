/*
 * Builds the navigation action from the event list to the details screen, which always carries a
 * non-null eventCode. actionEventsToDetails creates the action, and setEventCode replaces the code
 * on the same instance. getArguments and getActionId give the navigation component the Bundle and
 * the destination id. equals, hashCode and toString cover both the code and the action id.
 */
package com.prinotro.events.ui.eventList;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.prinotro.events.R;

import java.util.HashMap;

public class EventListFragmentDirections {
    private EventListFragmentDirections() {
    }

    @NonNull
    public static ActionEventsToDetails actionEventsToDetails(@NonNull String eventCode) {
        return new ActionEventsToDetails(eventCode);
    }

    public static class ActionEventsToDetails implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionEventsToDetails(@NonNull String eventCode) {
            // The NonNull annotation doesn't stop a null at run time, so the value is checked here
            // and again in setEventCode. Together with the lack of any removal, this keeps the key
            // present with a non-null value.
            if (eventCode == null) {
                throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("eventCode", eventCode);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionEventsToDetails setEventCode(@NonNull String eventCode) {
            if (eventCode == null) {
                throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("eventCode", eventCode);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Always true, because the constructor stores the key and nothing removes it.
            if (arguments.containsKey("eventCode")) {
                String eventCode = (String) arguments.get("eventCode");
                __result.putString("eventCode", eventCode);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_events_to_details;
        }

        @SuppressWarnings({"unchecked", "ConstantConditions"})
        @NonNull
        public String getEventCode() {
            return (String) arguments.get("eventCode");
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
            ActionEventsToDetails that = (ActionEventsToDetails) object;
            if (arguments.containsKey("eventCode") != that.arguments.containsKey("eventCode")) {
                return false;
            }
            if (getEventCode() != null ? !getEventCode().equals(that.getEventCode()) : that.getEventCode() != null) {
                return false;
            }
            // The action id is a fixed resource value, so two instances differ only by eventCode.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: eventCode "A" hashes to 65, giving 31 + 65 = 96, which is then multiplied
            // by 31 before the action id is added.
            result = 31 * result + (getEventCode() != null ? getEventCode().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionEventsToDetails(actionId=" + getActionId() + "){"
                    + "eventCode=" + getEventCode()
                    + "}";
        }
    }
}
