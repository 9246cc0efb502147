/*
 * Room queries over the events table. They look up one event by id, return a LiveData list per
 * category ordered by name, and delete rows or reset their updated column by comparing it against
 * state.
 */
package com.prinotro.database.events.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.prinotro.database.events.entity.Event
import com.prinotro.database.helpers.BaseDAO

@Dao
interface EventDAO : BaseDAO<Event> {

    @Query("select * from events where id == :eventId")
    fun getEvent(eventId: String): Event

    @Query("select * from events where categories == :category order by name")
    fun getEventsByCategory(category: String): LiveData<List<Event>>

    /**
     * Deletes only rows in this category whose updated column equals state; the ByState variant
     * below drops the category filter.
     */
    @Query("delete from events where categories == :category and updated == :state")
    fun deleteNotUpdatedEventsByCategory(category: String, state: String)

    @Query("delete from events where updated == :state")
    fun deleteNotUpdatedEventsByState(state: String)

    @Query("update events set updated = 0 where categories == :category and updated == :state")
    fun setEventsNotUpdatedByCategory(category: String, state: String)

    @Query("update events set updated = 0 where updated == :state")
    fun setEventsNotUpdatedByState(state: String)

}
