/*
 * Lists wallet events on one side of a date, future ones ascending and past ones descending, each
 * with its sessions attached and filtered by a title substring. It also reads and sets an event's
 * ticket count, deletes single events, and runs the synced-flag cleanup pair.
 */
package com.prinotro.database.wallet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.prinotro.database.helpers.BaseDAO
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WEventWithSessions

@Dao
interface WEventDAO : BaseDAO<WEvent> {

    @Transaction
    @Query(
        "SELECT * FROM wallet_events_table " +
        "WHERE dateToOrder >= :currentDate " +
        "AND (normalizedTitle LIKE '%' || :filter || '%' " +
        "OR title LIKE '%' || :filter || '%') " +
        "ORDER BY dateToOrder ASC"
    )
    fun getFutureEvents(
        currentDate: String,
        filter: String = "",
    ): LiveData<List<WEventWithSessions>>

    @Transaction
    @Query(
        "SELECT * FROM wallet_events_table " +
        "WHERE dateToOrder < :currentDate " +
        "AND (normalizedTitle LIKE '%' || :filter || '%' " +
        "OR title LIKE '%' || :filter || '%') " +
        "ORDER BY dateToOrder DESC"
    )
    fun getPastEvents(
        currentDate: String,
        filter: String = "",
    ): LiveData<List<WEventWithSessions>>

    @Query("SELECT tickets FROM wallet_events_table WHERE id == :eventId")
    fun getTotalTicketsCount(eventId: Int): Int

    @Query("UPDATE wallet_events_table SET tickets = :tickets WHERE id = :eventId")
    fun updateEventTicketsCount(eventId: Int, tickets: Int)

    /**
     * Room enables foreign keys, so deleting an event also deletes its sessions through the
     * cascade on WEventSession.eventId.
     */
    @Query("DELETE FROM wallet_events_table WHERE id = :eventId")
    fun deleteEvent(eventId: Int)

    /**
     * Removes rows whose synced flag is false: those the last download did not send again, since
     * updateSyncedEvents clears the flag on every row after each sync.
     */
    @Query("DELETE FROM wallet_events_table WHERE synced == 0")
    fun deletedNotSyncedEvents()

    @Query("UPDATE wallet_events_table SET synced = 0")
    fun updateSyncedEvents()
}
