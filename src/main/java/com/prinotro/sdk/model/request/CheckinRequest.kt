/*
 * Mutable request payload: event id, user token and CheckinTicket entries.
 */
package com.prinotro.sdk.model.request

data class CheckinRequest (
    var eventId: String,
    var userToken: String,
    var tickets: List<CheckinTicket>
)
