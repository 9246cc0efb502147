/*
 * Mutable request record for one ticket: code, status, timestamp and session id.
 */
package com.prinotro.sdk.model.request

data class CheckinTicket (
    var ticketCode: String,
    var ticketStatus: String,
    var ticketTimestamp: String,
    var sessionId: String
)
