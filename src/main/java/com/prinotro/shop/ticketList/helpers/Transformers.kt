/*
 * Maps shop API responses to ticket-list models, and those models to the payment payload. API
 * groups become Ticket objects that each carry their group and one main date. Cart tickets are
 * then grouped by TicketGroup, either into TicketsData for payment or into a flat list of group
 * headers and tickets. Dates are parsed from joined date and time strings, with fallbacks when
 * parsing fails.
 */
package com.prinotro.shop.ticketList.helpers

import com.prinotro.base.helpers.DateHelper
import com.prinotro.base.helpers.FormatDate
import com.prinotro.base.helpers.capitalizeWords
import com.prinotro.base.helpers.changeDateFormat
import com.prinotro.base.helpers.formatTo
import com.prinotro.base.helpers.toDate
import com.prinotro.base.sync.response.SessionDate
import com.prinotro.base.sync.response.TicketTitleData
import com.prinotro.base.sync.response.TicketTypeData
import com.prinotro.sdk.model.response.Sale
import com.prinotro.sdk.model.response.SessionDetailsJSON
import com.prinotro.shop.payment.TicketsData
import com.prinotro.shop.ticketList.helpers.enums.ShopStatus
import com.prinotro.shop.ticketList.model.data.Session
import com.prinotro.shop.ticketList.model.data.Ticket
import com.prinotro.shop.ticketList.model.data.TicketDate
import com.prinotro.shop.ticketList.model.data.TicketGroup
import java.util.ArrayList
import java.util.Date

/**
 * A missing date or time becomes an empty string. datetime holds the epoch millis of the joined
 * date and time, or 0 when that string does not parse.
 */
internal fun SessionDetailsJSON.toModel(helper: DateHelper): Session =
    Session(
        id = id.toString(),
        date = dateTime.date
            ?.changeDateFormat(FormatDate.DATE, FormatDate.SHOP_SESSION_DATE)
            ?.capitalizeWords()
            .orEmpty(),
        time = dateTime.time
            ?.changeDateFormat(FormatDate.TIME, FormatDate.HOUR)
            .orEmpty(),
        datetime = "${dateTime.date} ${dateTime.time}"
            .toDate(FormatDate.DEFAULT_WITH_SECONDS)
            ?.time ?: 0L,
        status = ShopStatus.getStatus(state = status.orEmpty()),
        weekDay = helper.getWeekDay(dateTime.date.orEmpty())
    )

internal fun ArrayList<Sale.GroupJSON>.toTickets(helper: DateHelper, passportLabel: String): List<Ticket> {
    var content = emptyList<Ticket>()
    forEach {
        // Flattens the groups in order, and each ticket keeps a reference to the group it came
        // from.
        content = content.plus(it.type.map { ticket ->
            ticket.toModel(it, helper, passportLabel)
        })
    }

    return content
}

fun Sale.TicketJSON.toModel(group: Sale.GroupJSON, helper: DateHelper, passportLabel: String): Ticket {
    // Each date becomes a TicketDate, and an unparsable date or time falls back to the current
    // moment instead of dropping the entry.
    val ticketDates = dates.map {
        TicketDate(
            id = it.id.toString(),
            shortWeekDay = helper.getShortWeekDay(it.date),
            longWeekDay = helper.getWeekDay(it.date),
            dateTime = ("${it.date} ${it.time}"
                .toDate(FormatDate.DEFAULT_WITH_SECONDS) ?: Date())
                .formatTo(FormatDate.TICKET_DATETIME)
        )
    }

    return Ticket(
        id.toString(),
        name,
        ShopStatus.getStatus(status),
        description.orEmpty(),
        ticketDates.let {
            // Exactly one date becomes the main session; zero dates or several dates (for example
            // three) yield a placeholder that shows passportLabel.
            if (it.size == 1) {
                it.first()
            } else {
                TicketDate(
                    id = PASSPORT_SESSION_ID,
                    dateTime = passportLabel
                )
            }
        },
        TicketGroup(group.id.toString(), group.name, ShopStatus.getStatus(group.status)),
        "",
        restrictions.maximum,
        restrictions.minimum,
        price,
        tax,
        ticketDates,
        hidden,
        0
    )
}

internal fun List<Ticket>.toPayment(): TicketsData {
    // groupBy keeps groups in the order they first appear, so the payment groups follow the order
    // of the ticket list.
    val sessionsMap = groupBy { it.group }

    return TicketsData().apply {
        sessionsMap.forEach { (session, tickets) ->
            add(
                session.toPayment()
                    .apply {
                        type = ArrayList(tickets.map {
                            it.toPayment()
                        })
                    }
            )
        }
    }
}

fun TicketGroup.toPayment(): TicketTitleData = TicketTitleData()
    .apply {
        // This throws if the group id is not numeric.
        id = this@toPayment.id.toLong()
        name = this@toPayment.name
    }

/**
 * Only the main session is sent. A passport placeholder's id does not parse as an Int, so it is
 * sent as 0.
 */
fun Ticket.toPayment(): TicketTypeData = TicketTypeData(
    id = id.toLong(),
    name = name,
    status = status.status,
    description = description,
    price = price.toFloat(),
    tax = tax.toFloat(),
    hidden = hidden,
    count = quantityInCart
).apply { dates = arrayListOf(SessionDate(mainSession.id.toIntOrNull() ?: 0, mainSession.dateTime, null)) }

/**
 * Puts each group before its tickets; for example, A(g1), B(g2), C(g1) gives [g1, A, C, g2, B].
 */
internal fun List<Ticket>.getListOfTicketsAndGroups(): List<Any> {
    val sessionsMap = groupBy { it.group }
    return sessionsMap.toList()
        .flatMap { (group, ticketList) ->
            val tickets = mutableListOf<Any>()
            tickets.add(group)
            tickets.addAll(ticketList)
            tickets
        }
}
