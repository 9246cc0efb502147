/*
 * Wraps the wallet DAOs so callers work with events, tickets and their sessions through one
 * object. Inserts take bundled lists and write them DAO by DAO. Ticket updates read a row, change
 * it and write it back. Deletion keeps the event's ticket count, empty sessions and empty events
 * in step. The sync methods drop rows not yet synced and then mark the rest synced, and the
 * getters pass straight to the DAOs.
 */
package com.prinotro.database.wallet.repository

import com.prinotro.database.wallet.dao.WEventAdvertisementDAO
import com.prinotro.database.wallet.dao.WEventDAO
import com.prinotro.database.wallet.dao.WEventSessionDAO
import com.prinotro.database.wallet.dao.WTicketCustomSessionDAO
import com.prinotro.database.wallet.dao.WTicketDAO
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WEventAdvertisement
import com.prinotro.database.wallet.entity.WEventSession
import com.prinotro.database.wallet.entity.WTicket
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.database.wallet.entity.WTicketTransfer
import com.prinotro.database.wallet.helpers.enums.TransferStatus
import kotlin.Pair
import kotlin.Triple

class WalletRepository(
    private val eventDao: WEventDAO,
    private val eventSessionDao: WEventSessionDAO,
    private val eventAdvertisementDao: WEventAdvertisementDAO,
    private val ticketDao: WTicketDAO,
    private val ticketCustomSessionDao: WTicketCustomSessionDAO
) {

    /**
     * Writes events, then sessions, then advertisements, one DAO call per list.
     */
    fun insertEventsAndSessions(data: Triple<List<WEvent>, List<WEventSession>, List<WEventAdvertisement>>) {
        eventDao.insertAll(data.first)
        eventSessionDao.insertAll(data.second)
        eventAdvertisementDao.insertAll(data.third)
    }

    fun insertTicketsAndSessions(data: Pair<List<WTicket>, List<WTicketCustomSession>>) {
        ticketDao.insertAll(data.first)
        ticketCustomSessionDao.insertAll(data.second)
    }

    /**
     * Replaces the ticket's transfer, so calling with no transfer clears it; once any history
     * entry is ACCEPTED, the ticket code is blanked before the row is saved.
     */
    fun updateTicket(ticketId: String, transfer: WTicketTransfer? = null) {
        val ticket = ticketDao.getTicket(ticketId)
        ticket.transferredTo = transfer
        if (transfer?.history?.any { it.status == TransferStatus.ACCEPTED } == true)
            ticket.ticketCode = ""

        ticketDao.updateTicket(ticket)
    }

    fun deleteTicket(ticketId: String, eventId: Int, sessionId: String, goBackAction: (Boolean) -> Unit) {
        // The ticket goes first so the emptiness checks below no longer see it.
        ticketDao.deleteTicket(ticketId)

        var needGoBack = false

        val ticketCount = eventDao.getTotalTicketsCount(eventId)
        // The stored count drops by one, e.g. 3 becomes 2, rather than being recounted.
        eventDao.updateEventTicketsCount(eventId, ticketCount - 1)

        // An emptied session loses its custom sessions and an emptied event is deleted; either
        // case tells goBackAction true.
        if (ticketDao.getTicketList(eventId, sessionId).isEmpty()) {
            ticketCustomSessionDao.deleteCustomSessions(eventId, sessionId)
            needGoBack = true
        }

        if (ticketDao.getTicketsByEvent(eventId).isEmpty()) {
            eventDao.deleteEvent(eventId)
            needGoBack = true
        }

        goBackAction(needGoBack)
    }

    fun syncEvents() {
        eventDao.deletedNotSyncedEvents()
        eventDao.updateSyncedEvents()
        ticketCustomSessionDao.deletedNotSyncedCustomSessions()
        ticketCustomSessionDao.updateSyncedCustomSessions()
    }

    fun syncTickets() {
        ticketDao.deletedNotSyncedTickets()
        ticketDao.updateSyncedTickets()
    }

    fun syncTicketsByEvent(eventId: Int) {
        ticketDao.deletedNotSyncedTicketsByEvent(eventId)
        ticketDao.updateSyncedTicketsByEvent(eventId)
    }

    /**
     * A null filter is passed on as an empty string.
     */
    fun getFutureEvents(currentDate: String, filter: String?) = eventDao.getFutureEvents(currentDate, filter.orEmpty())

    fun getPastEvents(currentDate: String, filter: String?) = eventDao.getPastEvents(currentDate, filter.orEmpty())

    fun getTickets(eventId: Int, sessionId: String) = ticketDao.getTickets(eventId, sessionId)

    fun getCustomSessionList(eventId: Int) = ticketCustomSessionDao.getCustomSessionList(eventId)

    fun getCustomSessions(eventId: Int) = ticketCustomSessionDao.getCustomSessions(eventId)

    fun getEventAdvertisement(eventId: Int) = eventAdvertisementDao.getEventAdvertisement(eventId)

}
