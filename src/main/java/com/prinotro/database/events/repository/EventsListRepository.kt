/*
 * Gives callers one entry point over the event and session DAOs: lookups by id, a session query
 * chosen by which filters are present, and bulk inserts. It also forwards the mark-not-updated and
 * delete-not-updated calls for events and sessions, keyed by state or by category and state. Each
 * method is a single DAO call, so the DAO methods' threading and transaction rules apply
 * unchanged.
 */
package com.prinotro.database.events.repository

import androidx.lifecycle.LiveData
import com.prinotro.database.events.dao.EventDAO
import com.prinotro.database.events.dao.EventSessionDAO
import com.prinotro.database.events.entity.Event
import com.prinotro.database.events.entity.EventSession

class EventsListRepository(
    private val eventDao: EventDAO,
    private val eventSessionDao: EventSessionDAO,
) {
    fun getEvent(eventId: String): Event = eventDao.getEvent(eventId)

    fun getSession(sessionId: String): EventSession = eventSessionDao.getSession(sessionId)

    /**
     * Picks the query by which arguments are non-null. With term "x" and state "y" it searches by
     * term and ignores category. With no term, state "y" and category "c" it filters by category.
     * Any other mix, such as a term without a state or a category alone, falls to the state query,
     * with a missing state passed as an empty string.
     */
    fun getSessions(
        date: String,
        term: String? = null,
        state: String? = null,
        category: String? = null
    ): LiveData<List<EventSession>> = when {
        term != null && state != null -> eventSessionDao.getSessionsByTerm(date, term, state)
        term == null && state != null && category != null -> eventSessionDao.getSessionsByCategory(date, category, state)
        else -> eventSessionDao.getSessionsByState(date, state ?: "")
    }

    fun setSessionsNotUpdatedByState(state: String) =
        eventSessionDao.setSessionsNotUpdatedByState(state)

    fun deleteNotUpdatedSessionsByState(state: String) =
        eventSessionDao.deleteNotUpdatedSessionsByState(state)

    fun setSessionsNotUpdatedByCategory(category: String, state: String) =
        eventSessionDao.setSessionsNotUpdatedByCategory(category, state)

    fun deleteNotUpdatedSessionsByCategory(category: String, state: String) =
        eventSessionDao.deleteNotUpdatedSessionsByCategory(category, state)

    fun insertEvents(events: List<Event>) {
        eventDao.insertAll(events)
    }

    fun insertSessions(sessions: List<EventSession>) {
        eventSessionDao.insertAll(sessions)
    }

    fun setEventsNotUpdatedByState(state: String) {
        eventDao.setEventsNotUpdatedByState(state)
    }

    fun deleteNotUpdatedEventsByState(state: String) {
        eventDao.deleteNotUpdatedEventsByState(state)
    }

    fun setEventsNotUpdatedByCategory(category: String, state: String) {
        eventDao.setEventsNotUpdatedByCategory(category, state)
    }

    fun deleteNotUpdatedEventsByCategory(category: String, state: String) {
        eventDao.deleteNotUpdatedEventsByCategory(category, state)
    }
}
