/*
 * Ticket id and token, matching returnTicket's path and query parameters.
 */
package com.prinotro.sdk.model.request

data class ReturnTicket(val ticketId: Int, val token: String)
