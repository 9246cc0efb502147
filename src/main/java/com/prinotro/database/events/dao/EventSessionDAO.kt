/*
 * Room queries over the sessions table. Reads return LiveData lists ordered by date. Apart from
 * getSessions, they keep only sessions dated after the given date whose updated column equals
 * state. Writes delete rows or reset their updated flag, either for one category or for all rows.
 */
package com.prinotro.database.events.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.prinotro.database.events.entity.EventSession
import com.prinotro.database.helpers.BaseDAO

@Dao
interface EventSessionDAO : BaseDAO<EventSession> {

    @Query("select * from sessions where id == :sessionId")
    fun getSession(sessionId: String): EventSession

    @Query("select * from sessions where eventId == :eventId order by date")
    fun getSessions(eventId: String): LiveData<List<EventSession>>

    @Query("select * from sessions where date > :date and categories == :category and updated == :state order by date")
    fun getSessionsByCategory(date: String, category: String, state: String): LiveData<List<EventSession>>

    /**
     * Matches term as a substring of name, categories, placeName or placeCity through LIKE with %
     * on both sides, so an empty term matches every non-null value in those columns. The
     * parentheses keep the date and state filters applied to all four alternatives.
     */
    @Query("select * from sessions where date > :date and (name like '%' || :term || '%' or categories like '%' || :term || '%' or placeName like '%' || :term || '%' or placeCity like '%' || :term || '%') and updated == :state order by date")
    fun getSessionsByTerm(date: String, term: String, state: String): LiveData<List<EventSession>>

    @Query("select * from sessions where date > :date and updated == :state order by date")
    fun getSessionsByState(date: String, state: String): LiveData<List<EventSession>>

    @Query("delete from sessions where categories == :category and updated == :state")
    fun deleteNotUpdatedSessionsByCategory(category: String, state: String)

    @Query("delete from sessions where updated == :state")
    fun deleteNotUpdatedSessionsByState(state: String)

    @Query("update sessions set updated = 0 where categories == :category and updated == :state")
    fun setSessionsNotUpdatedByCategory(category: String, state: String)

    @Query("update sessions set updated = 0 where updated == :state")
    fun setSessionsNotUpdatedByState(state: String)

}
