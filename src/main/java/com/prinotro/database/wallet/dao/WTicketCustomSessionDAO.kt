/*
 * Holds custom sessions per event, read either as LiveData that follows table changes or as a
 * one-time list, and deleted by event and customId. Rows are kept in step with downloads by a
 * synced flag. updateSyncedCustomSessions sets it to 0 on every row, and
 * deletedNotSyncedCustomSessions then removes each row whose flag is still 0.
 */
package com.prinotro.database.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.prinotro.database.helpers.BaseDAO
import com.prinotro.database.wallet.entity.WTicketCustomSession

@Dao
interface WTicketCustomSessionDAO : BaseDAO<WTicketCustomSession> {

    @Query("SELECT * FROM wallet_ticket_custom_session_table WHERE eventId == :eventId")
    fun getCustomSessions(eventId: Int): LiveData<List<WTicketCustomSession>>

    /**
     * Runs once on the calling thread and does not follow later changes, unlike getCustomSessions.
     */
    @Query("SELECT * FROM wallet_ticket_custom_session_table WHERE eventId == :eventId")
    fun getCustomSessionList(eventId: Int): List<WTicketCustomSession>

    /**
     * Removes the event's custom session whose customId is this session id (a ticket's sessionId;
     * "passport" stands in every event, hence the eventId).
     */
    @Query("DELETE FROM wallet_ticket_custom_session_table WHERE eventId == :eventId AND customId == :sessionId")
    fun deleteCustomSessions(eventId: Int, sessionId: String)

    @Query("DELETE FROM wallet_ticket_custom_session_table WHERE synced == 0")
    fun deletedNotSyncedCustomSessions()

    @Query("UPDATE wallet_ticket_custom_session_table SET synced = 0")
    fun updateSyncedCustomSessions()
}
