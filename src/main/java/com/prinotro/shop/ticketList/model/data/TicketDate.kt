/*
 * A ticket date; every field defaults to an empty string.
 */
package com.prinotro.shop.ticketList.model.data

data class TicketDate(
        val id: String = "",
        val shortWeekDay: String = "",
        val longWeekDay: String = "",
        val dateTime: String = ""
)
