/*
 * Builds the three navigation actions that leave the event details screen, each pairing a fixed
 * action resource id with its arguments. Each action keeps its values in a map and turns them into
 * a Bundle in getArguments, writing only keys that are present. The description and tickets
 * actions reject a null required string or event with IllegalArgumentException, while the list
 * action stores its event id without a check. Setters return the same action so calls can be
 * chained, and equals and hashCode include the action id along with the arguments.
 */
package com.prinotro.shop.event;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.prinotro.base.model.ShopEventModel;
import com.prinotro.shop.R;

import java.io.Serializable;
import java.util.HashMap;

public class EventDetailsFragmentDirections {
    private EventDetailsFragmentDirections() {
    }

    /**
     * Factory for the action to the user list screen; the id is stored as given, with no null
     * check.
     */
    @NonNull
    public static ActionEventDetailsToPrinotroList actionEventDetailsToPrinotroList(@NonNull String str) {
        return new ActionEventDetailsToPrinotroList(str);
    }

    @NonNull
    public static ActionDetailsToEventDescription actionDetailsToEventDescription(@NonNull String str) {
        return new ActionDetailsToEventDescription(str);
    }

    /**
     * The two booleans are stored as passportAtBottom and willGo, in that order.
     */
    @NonNull
    public static ActionDetailsToTickets actionDetailsToTickets(@NonNull ShopEventModel shopEventModel, @NonNull String str, boolean z, boolean z2) {
        return new ActionDetailsToTickets(shopEventModel, str, z, z2);
    }

    public static class ActionEventDetailsToPrinotroList implements NavDirections {
        /**
         * Holds only the eventId key, which the constructor puts in every time.
         */
        private final HashMap arguments;

        private ActionEventDetailsToPrinotroList(@NonNull String str) {
            this.arguments = new HashMap();
            this.arguments.put("eventId", str);
        }

        @NonNull
        public ActionEventDetailsToPrinotroList setEventId(@NonNull String str) {
            // Nothing checks for null here; a null id is stored and later written to the bundle as
            // null.
            this.arguments.put("eventId", str);
            return this;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("eventId")) {
                // The key "eventId" is the one the list fragment reads in setupPage.
                bundle.putString("eventId", (String) this.arguments.get("eventId"));
            }
            return bundle;
        }

        public int getActionId() {
            // Resource id of this navigation action; it also takes part in equals and hashCode.
            return R.id.action_event_details_to_prinotro_list;
        }

        @NonNull
        public String getEventId() {
            return (String) this.arguments.get("eventId");
        }

        public boolean equals(Object obj) {
            boolean z = true;
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionEventDetailsToPrinotroList actionEventDetailsToPrinotroList = (ActionEventDetailsToPrinotroList) obj;
            if (arguments.containsKey("eventId") != actionEventDetailsToPrinotroList.arguments.containsKey("eventId")) {
                return false;
            }
            if (getEventId() != null) {
                if (!getEventId().equals(actionEventDetailsToPrinotroList.getEventId())) {
                    z = false;
                }
            } else if (actionEventDetailsToPrinotroList.getEventId() != null) {
                z = false;
            }
            // Two actions are equal only when both the argument value and the action id match.
            if (z && getActionId() == actionEventDetailsToPrinotroList.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Example: with a null id the result is 31 * 31 + action id, that is 961 plus the id.
            return ((31 + (getEventId() != null ? getEventId().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ActionEventDetailsToPrinotroList(actionId=" + getActionId() + "){eventId=" + getEventId() + "}";
        }
    }
    public static class ActionDetailsToEventDescription implements NavDirections {
        private final HashMap arguments;

        private ActionDetailsToEventDescription(@NonNull String str) {
            this.arguments = new HashMap();
            // A null description fails here, at construction, rather than later when the bundle is
            // built.
            if (str != null) {
                this.arguments.put("description", str);
                return;
            }
            throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionDetailsToEventDescription setDescription(@NonNull String str) {
            if (str != null) {
                this.arguments.put("description", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("description")) {
                bundle.putString("description", (String) this.arguments.get("description"));
            }
            return bundle;
        }

        public int getActionId() {
            return R.id.action_details_to_event_description;
        }

        @NonNull
        public String getDescription() {
            return (String) this.arguments.get("description");
        }

        public boolean equals(Object obj) {
            boolean z = true;
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionDetailsToEventDescription actionDetailsToEventDescription = (ActionDetailsToEventDescription) obj;
            if (arguments.containsKey("description") != actionDetailsToEventDescription.arguments.containsKey("description")) {
                return false;
            }
            if (getDescription() != null) {
                if (!getDescription().equals(actionDetailsToEventDescription.getDescription())) {
                    z = false;
                }
            } else if (actionDetailsToEventDescription.getDescription() != null) {
                z = false;
            }
            if (z && getActionId() == actionDetailsToEventDescription.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            return ((31 + (getDescription() != null ? getDescription().hashCode() : 0)) * 31) + getActionId();
        }

        public String toString() {
            return "ActionDetailsToEventDescription(actionId=" + getActionId() + "){description=" + getDescription() + "}";
        }
    }

    public static class ActionDetailsToTickets implements NavDirections {
        private final HashMap arguments;

        /**
         * The event is checked before the label, so when both are null the exception names the
         * event; the booleans are stored only after both checks pass.
         */
        private ActionDetailsToTickets(@NonNull ShopEventModel shopEventModel, @NonNull String str, boolean z, boolean z2) {
            this.arguments = new HashMap();
            if (shopEventModel != null) {
                this.arguments.put("event", shopEventModel);
                if (str != null) {
                    this.arguments.put("passportLabel", str);
                    this.arguments.put("passportAtBottom", Boolean.valueOf(z));
                    this.arguments.put("willGo", Boolean.valueOf(z2));
                    return;
                }
                throw new IllegalArgumentException("Argument \"passportLabel\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionDetailsToTickets setEvent(@NonNull ShopEventModel shopEventModel) {
            if (shopEventModel != null) {
                this.arguments.put("event", shopEventModel);
                return this;
            }
            throw new IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionDetailsToTickets setPassportLabel(@NonNull String str) {
            if (str != null) {
                this.arguments.put("passportLabel", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"passportLabel\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionDetailsToTickets setPassportAtBottom(boolean z) {
            this.arguments.put("passportAtBottom", Boolean.valueOf(z));
            return this;
        }

        @NonNull
        public ActionDetailsToTickets setWillGo(boolean z) {
            this.arguments.put("willGo", Boolean.valueOf(z));
            return this;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("event")) {
                ShopEventModel shopEventModel = (ShopEventModel) this.arguments.get("event");
                // A null event goes through putParcelable whatever the class implements; a
                // non-null one is stored as Parcelable if the class implements it, otherwise as
                // Serializable.
                if (Parcelable.class.isAssignableFrom(ShopEventModel.class) || shopEventModel == null) {
                    bundle.putParcelable("event", (Parcelable) Parcelable.class.cast(shopEventModel));
                } else if (Serializable.class.isAssignableFrom(ShopEventModel.class)) {
                    bundle.putSerializable("event", (Serializable) Serializable.class.cast(shopEventModel));
                } else {
                    throw new UnsupportedOperationException(ShopEventModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("passportLabel")) {
                bundle.putString("passportLabel", (String) this.arguments.get("passportLabel"));
            }
            if (this.arguments.containsKey("passportAtBottom")) {
                // The constructor always puts both boolean keys, so on a constructed action these
                // branches run and the unboxing has a value.
                bundle.putBoolean("passportAtBottom", ((Boolean) this.arguments.get("passportAtBottom")).booleanValue());
            }
            if (this.arguments.containsKey("willGo")) {
                bundle.putBoolean("willGo", ((Boolean) this.arguments.get("willGo")).booleanValue());
            }
            return bundle;
        }

        public int getActionId() {
            return R.id.action_details_to_tickets;
        }

        @NonNull
        public ShopEventModel getEvent() {
            return (ShopEventModel) this.arguments.get("event");
        }

        @NonNull
        public String getPassportLabel() {
            return (String) this.arguments.get("passportLabel");
        }

        public boolean getPassportAtBottom() {
            // Unboxes directly; the value comes from the constructor or setPassportAtBottom.
            return ((Boolean) this.arguments.get("passportAtBottom")).booleanValue();
        }

        public boolean getWillGo() {
            return ((Boolean) this.arguments.get("willGo")).booleanValue();
        }

        public boolean equals(Object obj) {
            boolean z = true;
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionDetailsToTickets actionDetailsToTickets = (ActionDetailsToTickets) obj;
            if (arguments.containsKey("event") != actionDetailsToTickets.arguments.containsKey("event")) {
                return false;
            }
            if (getEvent() != null) {
                if (!getEvent().equals(actionDetailsToTickets.getEvent())) {
                    z = false;
                }
            } else if (actionDetailsToTickets.getEvent() != null) {
                z = false;
            }
            // Once the events differ, the remaining checks are skipped and false is returned.
            if (z) {
                if (arguments.containsKey("passportLabel") != actionDetailsToTickets.arguments.containsKey("passportLabel")) {
                    return false;
                }
                if (getPassportLabel() != null) {
                    if (!getPassportLabel().equals(actionDetailsToTickets.getPassportLabel())) {
                        z = false;
                    }
                } else if (actionDetailsToTickets.getPassportLabel() != null) {
                    z = false;
                }
                // Both booleans and the action id must match, and for each boolean the key
                // presence is compared before its value.
                if (z && arguments.containsKey("passportAtBottom") == actionDetailsToTickets.arguments.containsKey("passportAtBottom") && getPassportAtBottom() == actionDetailsToTickets.getPassportAtBottom() && arguments.containsKey("willGo") == actionDetailsToTickets.arguments.containsKey("willGo") && getWillGo() == actionDetailsToTickets.getWillGo() && getActionId() == actionDetailsToTickets.getActionId()) {
                    return true;
                }
                return false;
            }
            return false;
        }

        public int hashCode() {
            // Each boolean adds 1 for true and 0 for false at its step; flipping willGo from false
            // to true raises the final hash by 31, since only the last multiplication by 31 comes
            // after its term.
            int hashCode = ((((((31 + (getEvent() != null ? getEvent().hashCode() : 0)) * 31) + (getPassportLabel() != null ? getPassportLabel().hashCode() : 0)) * 31) + (getPassportAtBottom() ? 1 : 0)) * 31) + (getWillGo() ? 1 : 0);
            return (hashCode * 31) + getActionId();
        }

        public String toString() {
            return "ActionDetailsToTickets(actionId=" + getActionId() + "){event=" + getEvent() + ", passportLabel=" + getPassportLabel() + ", passportAtBottom=" + getPassportAtBottom() + ", willGo=" + getWillGo() + "}";
        }
    }
}
