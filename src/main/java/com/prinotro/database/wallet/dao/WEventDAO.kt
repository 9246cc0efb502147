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
        "SELECT * FROM event " +
        "WHERE dateToOrder >= :currentDate " +
        "AND normalizedTitle LIKE '%' || :filter || '%' " +
        "ORDER BY dateToOrder ASC"
    )
    fun getFutureEvents(
        currentDate: String,
        filter: String = "",
    ): LiveData<List<WEventWithSessions>>

    /**
     * Uses < where the future query uses >=, so each dated event lands in exactly one of the two
     * lists.
     */
    @Transaction
    @Query(
        "SELECT * FROM event " +
        "WHERE dateToOrder < :currentDate " +
        "AND normalizedTitle LIKE '%' || :filter || '%' " +
        "ORDER BY dateToOrder DESC"
    )
    fun getPastEvents(
        currentDate: String,
        filter: String = "",
    ): LiveData<List<WEventWithSessions>>

    @Query("SELECT SUM(tickets) FROM event WHERE id = :eventId")
    fun getTotalTicketsCount(eventId: Int): Int

    @Query("UPDATE event SET tickets = :tickets WHERE id = :eventId")
    fun updateEventTicketsCount(eventId: Int, tickets: Int)

    @Query("DELETE FROM event WHERE id = :eventId")
    fun deleteEvent(eventId: Int)

    /**
     * Removes rows whose synced flag is false. updateSyncedEvents sets the flag on every row, so
     * calling it first leaves nothing for this to delete.
     */
    @Query("DELETE FROM event WHERE synced = 0")
    fun deletedNotSyncedEvents()

    @Query("UPDATE event SET synced = 1")
    fun updateSyncedEvents()
}
