/*
 * Only id has a non-null default, 0, so an answer without an id still parses. Every other field
 * may be null, nested ones included.
 */
package com.prinotro.sdk.v2.models.response.eventDetails

data class EventDetailsJSON(
    val id: Int = 0,
    val title: String? = null,
    val description: String? = null,
    val status: String? = null,
    val link: String? = null,
    val planner: PlannerJSON? = null,
    val poster: String? = null,
    val venue: VenueJSON? = null,
    val date: List<DateJSON>? = null,
    val customTickets: List<CustomTicketJSON>? = null
) {
    data class PlannerJSON(val name: String? = null)
    data class CustomTicketJSON(val slug: String? = null, val name: String? = null, val status: String? = null)
}
