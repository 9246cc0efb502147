/*
 * Ticket groups of a session: each group lists its tickets, and each ticket has dates, purchase
 * limits, price and tax. Unlike the nullable models elsewhere, fields here default to zero, empty,
 * false or an empty list.
 */
package com.prinotro.sdk.model.response

class Sale {
    /**
     * type is the group's list of tickets, not a type name.
     */
    data class GroupJSON(
        val id: Int = 0,
        val name: String = "",
        val status: String = "",
        val type: List<TicketJSON> = emptyList()
    )

    data class TicketJSON(
        val id: Int = 0,
        val name: String = "",
        val status: String = "",
        val description: String? = null,
        val dates: List<DateJSON> = emptyList(),
        val restrictions: RestrictionsJSON = RestrictionsJSON(),
        val price: Double = 0.0,
        val tax: Double = 0.0,
        val hidden: Boolean = false
    )

    data class DateJSON(val id: Int = 0, val date: String = "", val time: String = "")

    /**
     * Limits default to 0 for both maximum and minimum.
     */
    data class RestrictionsJSON(val maximum: Int = 0, val minimum: Int = 0)
}
