/*
 * Holds per-event settings as nullable fields, so a setting missing from the source stays null
 * instead of taking a default.
 */
package com.prinotro.events.eventDetails.model

data class EventAttributes(
    val isExternal: Boolean?,
    val externalLink: String?,
    val transferRequired: Boolean?, // ticketTransferRequired
    val passportAtBottom: Boolean?,
    val passportLabel: String?,
    val liveEnabled: Boolean?,
    val disclaimer: EventDisclaimer?
) {
    /**
     * The event's disclaimer text; title and description may each be null on their own.
     */
    data class EventDisclaimer(
        val title: String?,
        val description: String?
    )
}
