/*
 * Builds the navigation action that leads from the home screen to the events screen. The action
 * can carry three optional arguments: a search term, a state and a category. A caller gets an
 * ActionHomeToEvents from the static factory, chains setters that store values in a map, and hands
 * the result to the navigation library, which reads getActionId and getArguments. Equality, hash
 * code and string form are all computed from the same map values plus the action id.
 */
package com.prinotro.events.ui.home;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.prinotro.events.R;

import java.util.HashMap;

public class HomeFragmentDirections {
    /**
     * The private constructor means only the static factory below can hand out actions.
     */
    private HomeFragmentDirections() {
    }

    public static ActionHomeToEvents actionHomeToEvents() {
        return new ActionHomeToEvents();
    }

    public static class ActionHomeToEvents implements NavDirections {
        /**
         * Raw map keyed by argument name. A missing key means the argument was never set, and
         * getArguments relies on that to leave unset arguments out of the Bundle.
         */
        private final HashMap arguments = new HashMap();

        private ActionHomeToEvents() {
        }

        /**
         * A null term is still stored under the key, so the term counts as set and getArguments
         * writes a null string for it.
         */
        public ActionHomeToEvents setTerm(String term) {
            this.arguments.put("term", term);
            return this;
        }

        /**
         * The value is boxed for the map; getState and getCategory unbox it again on the way out.
         */
        public ActionHomeToEvents setState(int state) {
            this.arguments.put("state", Integer.valueOf(state));
            return this;
        }

        public ActionHomeToEvents setCategory(int category) {
            this.arguments.put("category", Integer.valueOf(category));
            return this;
        }

        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // A fresh Bundle is built on every call and holds only the keys present in the map.
            // For example, after only setTerm("jazz") the Bundle contains just "term".
            Bundle result = new Bundle();
            if (this.arguments.containsKey("term")) {
                result.putString("term", (String) this.arguments.get("term"));
            }
            if (this.arguments.containsKey("state")) {
                result.putInt("state", ((Integer) this.arguments.get("state")).intValue());
            }
            if (this.arguments.containsKey("category")) {
                result.putInt("category", ((Integer) this.arguments.get("category")).intValue());
            }
            return result;
        }

        public int getActionId() {
            return R.id.action_home_to_events;
        }

        public String getTerm() {
            return (String) this.arguments.get("term");
        }

        /**
         * Requires setState to have been called first. Otherwise get returns null and unboxing it
         * throws NullPointerException; getCategory has the same requirement.
         */
        public int getState() {
            return ((Integer) this.arguments.get("state")).intValue();
        }

        public int getCategory() {
            return ((Integer) this.arguments.get("category")).intValue();
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHomeToEvents that = (ActionHomeToEvents) object;
            // Key presence is compared before the value. A term set to null therefore differs from
            // a term never set, even though getTerm returns null for both.
            if (this.arguments.containsKey("term") != that.arguments.containsKey("term")) {
                return false;
            }
            if (getTerm() != null) {
                if (!getTerm().equals(that.getTerm())) {
                    return false;
                }
            } else if (that.getTerm() != null) {
                return false;
            }
            if (this.arguments.containsKey("state") != that.arguments.containsKey("state")) {
                return false;
            }
            if (getState() != that.getState()) {
                return false;
            }
            if (this.arguments.containsKey("category") != that.arguments.containsKey("category")) {
                return false;
            }
            if (getCategory() != that.getCategory()) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result = 0;
            if (getTerm() != null) {
                result = getTerm().hashCode();
            }
            // Folds term, state, category and action id with multiplier 31, and int overflow wraps
            // silently. Example: with a null term, state 2 and category 5 the result is
            // ((31*31+2)*31+5)*31 = 925598, plus the action id.
            return ((((((result + 31) * 31) + getState()) * 31) + getCategory()) * 31) + getActionId();
        }

        public String toString() {
            return "ActionHomeToEvents(actionId=" + getActionId() + "){term=" + getTerm() + ", state=" + getState() + ", category=" + getCategory() + "}";
        }
    }
}
