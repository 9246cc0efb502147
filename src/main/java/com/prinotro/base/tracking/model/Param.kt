/*
 * Enumerates tracking parameter keys; use string, not the constant name, since spellings differ.
 */
package com.prinotro.base.tracking.model

enum class Param (val string: String) {
    EVENT_TITLE("Event Title"),
    EVENT_ID("eventId"),
    CURRENT_STATE("current_state"),
    LAST_CATEGORY("last_category"),
    LAST_SCREEN("last_UI_page"),
    USER_ID("user_id"),
    VALUE("value")
}
