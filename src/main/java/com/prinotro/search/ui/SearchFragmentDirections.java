/*
 * Builds the navigation action that leads from search results to an event's details screen. The
 * action carries one required argument, the event code. The constructor and the setter both reject
 * null, so from creation on the map always holds a non-null string under "eventCode". getArguments
 * copies that value into a Bundle under the same key, and getActionId names the action the
 * navigation library should follow.
 */
package com.prinotro.search.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.prinotro.search.R;

import java.util.HashMap;

public class SearchFragmentDirections {
    private SearchFragmentDirections() {
    }

    public static ActionSearchToDetails actionSearchToDetails(String eventCode) {
        return new ActionSearchToDetails(eventCode);
    }

    public static class ActionSearchToDetails implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The constructor is private, so the factory above is the only way in. Checking for null
         * before the put means no instance can ever lack the event code.
         */
        private ActionSearchToDetails(String eventCode) {
            if (eventCode != null) {
                this.arguments.put("eventCode", eventCode);
                return;
            }
            throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
        }

        /**
         * Replaces the stored code. It applies the same null rule as the constructor, so the
         * invariant holds after any number of calls.
         */
        public ActionSearchToDetails setEventCode(String eventCode) {
            if (eventCode != null) {
                this.arguments.put("eventCode", eventCode);
                return this;
            }
            throw new IllegalArgumentException("Argument \"eventCode\" is marked as non-null but was passed a null value.");
        }

        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Given that invariant, this check always passes for instances built here.
            if (this.arguments.containsKey("eventCode")) {
                result.putString("eventCode", (String) this.arguments.get("eventCode"));
            }
            return result;
        }

        public int getActionId() {
            return R.id.action_search_to_details;
        }

        public String getEventCode() {
            return (String) this.arguments.get("eventCode");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSearchToDetails that = (ActionSearchToDetails) object;
            // Two actions are equal when their codes match by equals and their action ids match.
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
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // The hash is (code hash + 31) * 31 + action id, with a null code counting as 0. For
            // example, code hash 10 gives 41 * 31 = 1271 plus the id.
            return (((getEventCode() != null ? getEventCode().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionSearchToDetails(actionId=" + getActionId() + "){eventCode=" + getEventCode() + "}";
        }
    }
}
