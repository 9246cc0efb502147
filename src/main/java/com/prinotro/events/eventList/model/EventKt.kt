/*
 * Converts a search response into Event models, one per hit, and returns an empty list when the
 * response data or its hits are null. For each hit it sorts the sessions by their dateTime text
 * and takes the date of the next unfinished session after the caller's cut-off date.
 */
@file:JvmName("EventKt")

package com.prinotro.events.eventList.model

import com.prinotro.base.helpers.toDate
import com.prinotro.events.eventList.helpers.FINISHED_SESSION_STATUS
import com.prinotro.sdk.v2.models.base.ResponseHits
import com.prinotro.sdk.v2.models.response.searchEvents.SearchEventsJSON

import java.util.Date

fun ResponseHits<SearchEventsJSON>.toModel(dateToCompare: Date): List<Event> {
    val response = this.data
    val eventsJSON = response?.hits

    return eventsJSON?.map {
        val event = it.source
        // The large poster wins, and the medium one is used only when large is null.
        val poster = event.poster?.large ?: event.poster?.medium
        // Sorting compares the raw dateTime strings, so the order is text order.
        val orderedSessions = event.sessions
            ?.sortedWith(compareBy { session -> session.dateTime })
        // First unfinished session after the given date, falling back to the last session
        val nextSession = orderedSessions?.filter {
            !it.status.equals(FINISHED_SESSION_STATUS, true)
        }?.find {
            it.dateTime?.toDate()?.after(dateToCompare) ?: false
        } ?: orderedSessions?.lastOrNull()

        // Null fields fall back to 0, an empty string or false.
        Event(
            event.id ?: 0,
            event.title ?: "",
            poster ?: "",
            nextSession?.dateTime ?: "",
            event.attributes?.liveEnabled() ?: false
        )
    } ?: emptyList()
}
