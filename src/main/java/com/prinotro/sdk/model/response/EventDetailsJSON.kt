/*
 * Event details whose date list holds SessionDetailsJSON sessions, plus custom tickets each
 * carrying slug, name and status, every field nullable.
 */
package com.prinotro.sdk.model.response

data class EventDetailsJSON(
    val id: Int? = null,
    val title: String? = null,
    val date: List<SessionDetailsJSON>? = null,
    val customTickets: List<CustomTicketJSON>? = null
) {
    data class CustomTicketJSON(val slug: String? = null, val name: String? = null, val status: String? = null)
}
