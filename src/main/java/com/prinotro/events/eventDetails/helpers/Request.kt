/*
 * Builds one comma-separated string of event detail field names from the string constants in the
 * nested Details object.
 */
package com.prinotro.events.eventDetails.helpers

internal object Request {
    /**
     * The order follows this list, giving "id,title,description,…,ticket" with no spaces. A new
     * constant in Details appears in the string only if it is also listed here.
     */
    val detailsField = listOf(
        Details.ID,
        Details.TITLE,
        Details.DESCRIPTION,
        Details.STATUS,
        Details.SALE_ENABLED,
        Details.LINK,
        Details.POSTER,
        Details.DATE,
        Details.VENUE,
        Details.CUSTOM_TICKETS,
        Details.PLANNER,
        Details.TICKET
    ).joinToString(separator = ",")

    internal object Details {
        const val ID = "id"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val STATUS = "status"
        const val SALE_ENABLED = "saleEnabled"
        const val LINK = "link"
        const val POSTER = "poster"
        const val DATE = "date"
        const val VENUE = "venue"
        const val CUSTOM_TICKETS = "customTickets"
        const val PLANNER = "planner"
        const val TICKET = "ticket"
    }
}
