/*
 * Turns wallet API responses into database entities and screen models. An event list is split into
 * three lists (events, sessions with custom tickets, and advertisements) that refer back to the
 * event id. User tickets become WTicket rows plus one WTicketCustomSession per ticket. A ticket's
 * key and its sessions' ticketKey are built by the same rule: the ticket id, plus "-transferId"
 * when a non-pending transfer exists. That rule is written out twice and both copies must stay
 * identical. Timestamps arrive in TIMESTAMP_WITH_Z form and are reformatted through
 * changeDateFormat.
 */
package com.prinotro.wallet.helpers

import com.prinotro.base.helpers.FormatDate
import com.prinotro.database.helpers.normalize
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WEventAdvertisement
import com.prinotro.database.wallet.entity.WEventSession
import com.prinotro.database.wallet.entity.WEventVenue
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.database.wallet.entity.WTicketHistory
import com.prinotro.database.wallet.entity.WTicketSession
import com.prinotro.database.wallet.entity.WTicketTransfer
import com.prinotro.database.wallet.helpers.enums.TransferStatus
import com.prinotro.sdk.model.response.AdvertisementJSON
import com.prinotro.sdk.model.response.DateJSON
import com.prinotro.sdk.model.response.EventSessionUserTicketsJSON
import com.prinotro.sdk.model.response.EventVenueJSON
import com.prinotro.sdk.model.response.HolderJSON
import com.prinotro.sdk.model.response.TransferHistoryJSON
import com.prinotro.sdk.model.response.TransferSessionDateJSON
import com.prinotro.sdk.model.response.TransferTicketJSON
import com.prinotro.sdk.model.response.UserTicketsJSON
import com.prinotro.sdk.model.response.UserTransfersJSON
import com.prinotro.sdk.model.response.WalletCustomTicketsJSON
import com.prinotro.sdk.model.response.WalletEventJSON
import com.prinotro.sdk.model.response.WalletSessionJSON
import com.prinotro.sdk.model.response.WalletVenueJSON
import com.prinotro.wallet.model.data.PendingTransfer
import com.prinotro.wallet.model.data.SessionTransfer

/**
 * Returns events, sessions and advertisements in that order. WalletEventJSON.toDb never returns
 * null, so mapNotNull keeps every event, and a null event id becomes 0.
 */
fun List<WalletEventJSON>.toDB(currentDate: String): Triple<List<WEvent>, List<WEventSession>, List<WEventAdvertisement>> {
    val events: MutableList<WEvent> = mutableListOf<WEvent>().apply {
        addAll(this@toDB.mapNotNull { it.toDb(currentDate) })
    }

    // Only events that carry an advertisement add a row, linked by event id (0 when missing).
    val advertisements: MutableList<WEventAdvertisement> = mutableListOf<WEventAdvertisement>().also { adList ->
        adList.addAll(mapNotNull { it.advertisement?.toDb(it.id ?: 0) })
    }

    val sessions: MutableList<WEventSession> = mutableListOf<WEventSession>().also { sessionList ->
        forEach {
            // For each event, its regular sessions are added before its custom tickets, all in one
            // list. Their keys take the forms "eventId-sessionId" and "eventId-slug".
            sessionList.addAll(it.sessions?.toDb(it.id ?: 0).orEmpty())
            sessionList.addAll(it.customTickets?.toCustomDb(it.id ?: 0).orEmpty())
        }
    }

    return Triple(events, sessions, advertisements)
}

fun WalletEventJSON.toDb(currentDate: String) = WEvent().apply {
    id = this@toDb.id ?: 0
    title = this@toDb.title
    normalizedTitle = this@toDb.title?.normalize()
    // String.replace swaps every occurrence of "medium" in the URL, not just the first.
    poster = this@toDb.poster?.replace("medium", "xLarge")
    tickets = this@toDb.tickets
    transfered = this@toDb.transfered
    liveEnabled = this@toDb.live?.enabled
    // In the dateToOrder step below, timestamps are compared as strings, so ordering is
    // chronological only when both share one fixed-width format. With sessions T1 < T2 and
    // currentDate between them, T2 is chosen. If currentDate is past every session, the last one
    // is chosen. With no sessions the value is "".
    venue = this@toDb.venue?.toDb()
    // Next session after the current date, otherwise the last session
    dateToOrder = this@toDb.sessions?.data?.firstOrNull {
        (it.datetime ?: "") > currentDate
    }?.datetime ?: this@toDb.sessions?.data?.lastOrNull()?.datetime ?: ""
    sessionCount = this@toDb.sessions?.data?.size
    synced = true
}

fun WalletVenueJSON.toDb() = WEventVenue().apply {
    id = this@toDb.id ?: 0
    name = this@toDb.name
    street = this@toDb.street
    city = this@toDb.city
    state = this@toDb.state
    latitude = this@toDb.latitude
    longitude = this@toDb.longitude
}

fun WalletSessionJSON.toDb(eventId: Int): List<WEventSession> {
    return this.data?.map {
        WEventSession().apply {
            sessionId = it.id?.toString() ?: ""
            this.eventId = eventId
            // A null session id leaves sessionId as "" but makes the key "eventId-null", because
            // string templates print null as "null".
            key = "$eventId-${it.id}"
            // Date and time are both derived from the same timestamp, and the raw value is kept in
            // timestamp.
            date = it.datetime?.changeDateFormat(FormatDate.TIMESTAMP_WITH_Z, FormatDate.ALTERNATIVE_DATE_FORMAT)
            time = it.datetime?.changeDateFormat(FormatDate.TIMESTAMP_WITH_Z, FormatDate.TIME)
            timestamp = it.datetime
        }
    } ?: emptyList()
}

/**
 * Custom tickets have no datetime, so the ticket name is stored in date and time/timestamp stay
 * unset. For example, event 7 with slug "vip" gives key "7-vip".
 */
fun List<WalletCustomTicketsJSON>.toCustomDb(eventId: Int): List<WEventSession> {
    return this.map {
        WEventSession().apply {
            sessionId = it.slug ?: ""
            this.eventId = eventId
            key = "$eventId-${it.slug}"
            date = it.name
        }
    }
}

fun List<UserTicketsJSON>.toDB(): Pair<List<WTicket>, List<WTicketCustomSession>> {
    // Both lists come from the same input in the same order. Tickets of one event and session give
    // custom sessions with equal ids.
    return Pair(first = map { it.toDb() }, second = this.toCustomTicketDb())
}

fun List<UserTicketsJSON>.toCustomTicketDb(): List<WTicketCustomSession> {
    return map {
        WTicketCustomSession().apply {
            // Every passport ticket of an event gets the same id, "0-eventId-passport". Other
            // tickets start with "1-", so the two kinds cannot share an id.
            if (it.itemType == PASSPORT) {
                this.id = "0-${it.eventId}-passport"
                this.eventId = it.eventId
                this.customId = PASSPORT
                this.date = ""
                this.time = ""
                this.timestamp = ""
            } else {
                // Only the first session is read, and any later sessions are ignored.
                val datetime = it.sessions?.data?.get(0)?.datetime
                this.id = "1-${it.eventId}-${it.sessions?.data?.get(0)?.id}"
                this.eventId = it.eventId
                this.customId = it.sessions?.data?.get(0)?.id.toString()
                this.date = datetime?.changeDateFormat(FormatDate.TIMESTAMP_WITH_Z, FormatDate.DATE)
                this.time = datetime?.changeDateFormat(FormatDate.TIMESTAMP_WITH_Z, FormatDate.TIME)
                this.timestamp = datetime
            }
        }
    }
}

fun UserTicketsJSON.toDb() = WTicket().apply {
    // firstOrNull() gives null on an empty session list; passport tickets do not use its id.
    val firstSession = this@toDb.sessions?.data?.firstOrNull()
    // Calling toString on a null id produces the text "null", not an empty string.
    sessionId = if (this@toDb.itemType != PASSPORT) firstSession?.id.toString() else PASSPORT
    // Ticket 42 with an accepted transfer 9 gives the suffix "-9", so the key is "42-9". A pending
    // transfer or a transferId of 0 gives "42". A null transferId passes the != 0 check and yields
    // "-null".
    val appendTransferId = if (this@toDb.transferedTo != null &&
        this@toDb.transferedTo?.transferId != 0 &&
        this@toDb.transferedTo?.status != TransferStatus.PENDING.raw) {
        "-${this@toDb.transferedTo?.transferId}"
    } else {
        ""
    }

    idTicket = this@toDb.id ?: 0
    // A null id is printed as "null" by %d. This expression must match ticketKey in
    // EventSessionUserTicketsJSON.toDb so that sessions find their ticket.
    key = String.format("%d%s", this@toDb.id, appendTransferId)
    sequence = this@toDb.sequence
    itemType = this@toDb.itemType
    ticketGroup = this@toDb.title
    ticketName = this@toDb.type
    eventId = this@toDb.eventId
    eventName = this@toDb.eventTitle
    transactionId = this@toDb.transactionId
    description = this@toDb.description
    ticketCode = this@toDb.code
    eventVenue = this@toDb.eventVenue?.toDb()
    // The holders get idTicket, which is 0 when the response id is null.
    receivedFrom = this@toDb.receivedFrom?.toDb(ticketId = idTicket)
    transferredTo = this@toDb.transferedTo?.toDb(ticketId = idTicket)
    currentHolder = this@toDb.currentHolder?.toDb(ticketId = idTicket)
    synced = true
    // This passes the raw id (possibly null), not idTicket, matching how key is formatted above.
    sessions = this@toDb.sessions?.toDb(ticketId = this@toDb.id, transferredToItem = this@toDb.transferedTo).orEmpty()
    liveEnabled = this@toDb.live?.enabled
    transferableTicket = this@toDb.transferable
    isResalable = this@toDb.isResalable
    resalableUrl = this@toDb.resalableUrl
    isTransferable = this@toDb.isTransferable
    isTransferCancelable = this@toDb.isTransferCancelable
    isReturnable = this@toDb.isReturnable
}

/**
 * Unlike WalletVenueJSON.toDb, no street is copied here.
 */
fun EventVenueJSON.toDb() = WEventVenue().apply {
    id = this@toDb.id ?: 0
    name = this@toDb.name
    city = this@toDb.city
    state = this@toDb.state
    latitude = this@toDb.latitude
    longitude = this@toDb.longitude
}

fun HolderJSON.toDb(ticketId: Int?) = WTicketTransfer().apply {
    transferId = this@toDb.transferId
    this.ticketId = ticketId
    userId = this@toDb.userId
    email = this@toDb.email
    name = this@toDb.name
    type = this@toDb.type
    status = TransferStatus.setStatus(this@toDb.status)
    picture = this@toDb.picture
    // History rows link through transferId defaulted to 0, while the transferId field itself keeps
    // null.
    history = this@toDb.history?.toHistoryDb(transferId = this@toDb.transferId ?: 0)
}

fun List<TransferHistoryJSON>.toHistoryDb(transferId: Int) = map {
    WTicketHistory().apply {
        ticketTransferId = transferId
        status = TransferStatus.setStatus(it.status)
        creationDate = it.creationDate
    }
}

/**
 * The same suffix rule as in UserTicketsJSON.toDb. Every session of the ticket receives the
 * identical ticketKey.
 */
fun EventSessionUserTicketsJSON.toDb(ticketId: Int?, transferredToItem: HolderJSON?): List<WTicketSession> {
    val appendTransferId = if (transferredToItem != null &&
        transferredToItem.transferId != 0 &&
        transferredToItem.status != TransferStatus.PENDING.raw) {
        "-${transferredToItem.transferId}"
    } else {
        ""
    }

    return data.map {
        WTicketSession().apply {
            sessionId = it.id ?: 0
            ticketKey = String.format("%d%s", ticketId, appendTransferId)
            date = it.datetime?.changeDateFormat(FormatDate.TIMESTAMP_WITH_Z, FormatDate.DATE)
            time = it.datetime?.changeDateFormat(FormatDate.TIMESTAMP_WITH_Z, FormatDate.TIME)
            timestamp = it.datetime
        }
    }
}

/**
 * A missing mobile section leaves all three image fields null.
 */
fun AdvertisementJSON.toDb(eventId: Int) = WEventAdvertisement().apply {
    this.eventId = eventId
    cover = this@toDb.mobile?.cover?.image
    coverUrl = this@toDb.mobile?.cover?.url
    background = this@toDb.mobile?.background?.image
}

/**
 * Here ticket.type fills ticketGroup and ticket.name fills ticketName. UserTicketsJSON.toDb uses
 * title for ticketGroup and type for ticketName instead.
 */
fun List<UserTransfersJSON>.toModel() = map {
    PendingTransfer(
            id = it.id?.toInt(),
            eventId = it.event?.id,
            eventTitle = it.event?.title,
            ticketId = it.ticket?.id?.toInt(),
            ticketName = it.ticket?.name,
            ticketGroup = it.ticket?.type,
            fromUserId = it.receivedFrom?.userId,
            fromUserName = it.receivedFrom?.name,
            fromUserPicture = it.receivedFrom?.picture,
            session = it.session?.toModel(),
            sessions = it.sessions?.data?.map(DateJSON::toModel).orEmpty()
    )
}

/**
 * Same conversion as DateJSON.toModel below, for a separate response type. The output uses
 * COMPLETE_DATE_FORMAT, not the split date/time used for database rows.
 */
fun TransferSessionDateJSON.toModel() = SessionTransfer().apply {
    id = this@toModel.id?.toLong()
    datetime = this@toModel.datetime?.changeDateFormat(
            FormatDate.TIMESTAMP_WITH_Z,
            FormatDate.COMPLETE_DATE_FORMAT
    )
}

fun DateJSON.toModel() = SessionTransfer().apply {
    id = this@toModel.id?.toLong()
    datetime = this@toModel.datetime?.changeDateFormat(
            FormatDate.TIMESTAMP_WITH_Z,
            FormatDate.COMPLETE_DATE_FORMAT
    )
}

fun TransferTicketJSON.toModel() = WTicketTransfer().apply {
    transferId = this@toModel.id
    status = TransferStatus.setStatus(this@toModel.status)
    userId = this@toModel.user?.id
    type = this@toModel.user?.type
    email = this@toModel.user?.email
    name = this@toModel.user?.name
    picture = this@toModel.user?.picture
    // Builds a history with a single entry, stamped with getCurrentDate() and carrying the
    // transfer's own status.
    history = listOf(
            WTicketHistory().apply {
                status = TransferStatus.setStatus(this@toModel.status)
                creationDate = getCurrentDate()
                ticketTransferId = this@toModel.id
            }
    )
}
