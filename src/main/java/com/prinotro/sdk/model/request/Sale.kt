/*
 * Groups sale requests; TicketList mirrors getTicketList's event, session and discount.
 */
package com.prinotro.sdk.model.request

class Sale {
    data class TicketList(val eventId: String, val sessionId: String, val discountCode: String? = null)
}
