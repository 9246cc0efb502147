/*
 * Reads wallet tickets by event, by event and session, or by key, and updates or deletes single
 * tickets. It also clears the synced flag and deletes unsynced rows, either table-wide or for one
 * event. The per-event pair lets one event's tickets be refreshed while other events' rows stay
 * untouched.
 */
package com.prinotro.database.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.prinotro.database.helpers.BaseDAO
import com.prinotro.database.wallet.entity.WTicket

@Dao
interface WTicketDAO : BaseDAO<WTicket> {

    /**
     * Transferred tickets are included, and the rows come in no set order.
     */
    @Query(
        "SELECT * FROM wallet_tickets_table " +
        "WHERE eventId == :eventId"
    )
    fun getTicketsByEvent(eventId: Int): List<WTicket>

    @Query(
        "SELECT * FROM wallet_tickets_table " +
        "WHERE eventId == :eventId " +
        "AND sessionId == :sessionId"
    )
    /**
     * getTicketList and getTickets run the same query (getTickets ordered). The first returns
     * once, and the second re-emits whenever the ticket table changes.
     */
    fun getTicketList(eventId: Int, sessionId: String): List<WTicket>

    /**
     * transferred_transferId is a column from a field embedded with the "transferred_" prefix;
     * SQLite sorts NULL first in ascending order, so tickets with no transfer id come before
     * transferred ones.
     */
    @Query(
        "SELECT * FROM wallet_tickets_table " +
        "WHERE eventId == :eventId " +
        "AND sessionId == :sessionId " +
        "ORDER BY transferred_transferId ASC"
    )
    fun getTickets(eventId: Int, sessionId: String): LiveData<List<WTicket>>

    /**
     * key is wrapped in backticks because KEY is an SQLite keyword.
     */
    @Query("SELECT * FROM wallet_tickets_table WHERE `key` == :ticketId")
    fun getTicket(ticketId: String): WTicket

    /**
     * Matches the row by primary key, and unlike BaseDAO.update it uses Room's default ABORT
     * strategy on conflict.
     */
    @Update
    fun updateTicket(ticket: WTicket)

    @Query("DELETE FROM wallet_tickets_table WHERE `key` == :ticketId")
    fun deleteTicket(ticketId: String)

    /**
     * To be called after updateSyncedTicketsByEvent and the re-insert for that same event; it only
     * deletes that event's rows that were not set back to synced.
     */
    @Query("DELETE FROM wallet_tickets_table WHERE synced == 0 AND eventId == :eventId")
    fun deletedNotSyncedTicketsByEvent(eventId: Int)

    @Query("DELETE FROM wallet_tickets_table WHERE synced == 0")
    fun deletedNotSyncedTickets()

    @Query("UPDATE wallet_tickets_table SET synced = 0 WHERE eventId == :eventId")
    fun updateSyncedTicketsByEvent(eventId: Int)

    @Query("UPDATE wallet_tickets_table SET synced = 0")
    fun updateSyncedTickets()
}
