package com.prinotro.base.sync.response;

import com.prinotro.base.model.response.Advertisement;

import java.util.ArrayList;

/**
 * Event attributes response; the payload is the AttributesData held in responseData, null until
 * set.
 */
public class EventAttributesData extends PrinotroResponse {

    private AttributesData responseData;

    public AttributesData getResponseData() {
        return responseData;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing EventAttributesData.
     */
    public class AttributesData  {
        private Advertisement advertisement;
        private ArrayList<String> accepted_apps;
        /**
         * Unset booleans here read as false, so a missing flag and an explicit false look the
         * same.
         */
        private boolean ticket_transfer_required;
        private boolean ticket_transfer_enabled;
        private boolean is_external;
        private String external_link;
        private String passport_label;
        private boolean passport_at_bottom;
        private EventDisclaimer event_disclaimer;

        public Advertisement getAdvertisement() {
            return advertisement;
        }

        /**
         * Returns the stored list itself, not a copy; null if it was never set.
         */
        public ArrayList<String> getAccepted_apps() {
            return accepted_apps;
        }

        public boolean isTicket_transfer_required() {
            return ticket_transfer_required;
        }

        public boolean isTicket_transfer_enabled() {
            return ticket_transfer_enabled;
        }


        /**
         * Get if the event is external.
         *
         * @return True if its external (URL), false if its a local event
         */
        public boolean isExternal() {
            return is_external;
        }

        /**
         * Get the external link (url)
         *
         * @return the external url if it is external
         */
        public String getExternalLink() {
            return external_link;
        }

        /**
         * Get the passport label set at the event level
         *
         * @return The passport label
         */
        public String getPassportLabel() {
            return passport_label;
        }

        /**
         * Get the passport at bottom attribute
         *
         * @return True if it should be at the bottom of the list, false otherwise
         */
        public boolean getPassportAtBottom() {
            return passport_at_bottom;
        }

        public EventDisclaimer getEventDisclaimer() {
            return event_disclaimer;
        }
    }
}
