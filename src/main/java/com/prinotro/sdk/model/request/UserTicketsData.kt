package com.prinotro.sdk.model.request

/**
 * A user's tickets, of one event when eventId is given, one page at a time.
 */
data class UserTicketsData(
    val userId: String = "",
    val eventId: Int? = null,
    val userToken: String = "",
    val pageNumber: Int = 1
)
