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
     * Transferred tickets are always excluded. Sorting by sessionDate and then ticketName gives a
     * stable order for equal dates.
     */
    @Query(
        "SELECT * FROM ticket " +
        "WHERE eventId = :eventId " +
        "AND ticketState <> 'transferred' " +
        "ORDER BY sessionDate ASC, ticketName ASC"
    )
    fun getTicketsByEvent(eventId: Int): List<WTicket>

    @Query(
        "SELECT * FROM ticket " +
        "WHERE eventId = :eventId " +
        "AND sessionId = :sessionId " +
        "AND ticketState <> 'transferred' " +
        "ORDER BY sessionDate ASC, ticketName ASC"
    )
    /**
     * getTicketList and getTickets run the same query. The first returns once, and the second
     * re-emits whenever the ticket table changes.
     */
    fun getTicketList(eventId: Int, sessionId: String): List<WTicket>

    @Query(
        "SELECT * FROM ticket " +
        "WHERE eventId = :eventId " +
        "AND sessionId = :sessionId " +
        "AND ticketState <> 'transferred' " +
        "ORDER BY sessionDate ASC, ticketName ASC"
    )
    fun getTickets(eventId: Int, sessionId: String): LiveData<List<WTicket>>

    @Query("SELECT * FROM ticket WHERE ticketId = :ticketId")
    fun getTicket(ticketId: String): WTicket

    @Update
    fun updateTicket(ticket: WTicket)

    @Query("DELETE FROM ticket WHERE ticketId = :ticketId")
    fun deleteTicket(ticketId: String)

    /**
     * The ByEvent variants limit the delete or synced mark to one event's tickets. The unscoped
     * variants touch every ticket.
     */
    @Query("DELETE FROM ticket WHERE eventId = :eventId AND synced = 0")
    fun deletedNotSyncedTicketsByEvent(eventId: Int)

    @Query("DELETE FROM ticket WHERE synced = 0")
    fun deletedNotSyncedTickets()

    @Query("UPDATE ticket SET synced = 1 WHERE eventId = :eventId")
    fun updateSyncedTicketsByEvent(eventId: Int)

    @Query("UPDATE ticket SET synced = 1")
    fun updateSyncedTickets()
}
