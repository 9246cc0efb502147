/*
 * Enumerates tracking events, pairing each constant with its label string.
 */
package com.prinotro.base.tracking.model

enum class Event (val string: String) {
    TICKET_TRANSFERRED("Ticket Transferred"),
    CATEGORY_OPENED("CategoryOpened"),
    MAP_OPENED("Open Ma")
}
