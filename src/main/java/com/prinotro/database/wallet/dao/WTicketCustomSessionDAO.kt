package com.prinotro.database.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.prinotro.database.helpers.BaseDAO
import com.prinotro.database.wallet.entity.WTicketCustomSession

@Dao
interface WTicketCustomSessionDAO : BaseDAO<WTicketCustomSession> {

    /**
     * This query and getCustomSessionList are the same. This one is observable, and the other is a
     * one-shot read.
     */
    @Query("SELECT * FROM ticket_custom_session WHERE eventId = :eventId")
    fun getCustomSessions(eventId: Int): LiveData<List<WTicketCustomSession>>

    @Query("SELECT * FROM ticket_custom_session WHERE eventId = :eventId")
    fun getCustomSessionList(eventId: Int): List<WTicketCustomSession>

    /**
     * Matches the ticketId column, even though the parameter is named sessionId.
     */
    @Query("DELETE FROM ticket_custom_session WHERE ticketId = :sessionId")
    fun deleteCustomSessions(sessionId: String)

    @Query("DELETE FROM ticket_custom_session WHERE synced = 0")
    fun deletedNotSyncedCustomSessions()

    @Query("UPDATE ticket_custom_session SET synced = 1")
    fun updateSyncedCustomSessions()
}
