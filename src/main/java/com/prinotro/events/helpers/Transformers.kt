/*
 * Maps SDK event and highlight JSON into the events module's Event items. It joins city and state
 * into one place label and picks a single date to show.
 */
package com.prinotro.events.helpers

import com.prinotro.base.helpers.changeDateFormat
import com.prinotro.base.helpers.FormatDate
import com.prinotro.base.helpers.toDate
import com.prinotro.events.model.Event
import com.prinotro.sdk.base.Source
import com.prinotro.sdk.model.response.EventJSON
import com.prinotro.sdk.model.response.HighlightDateTimeJSON
import com.prinotro.sdk.model.response.HighlightEventJSON
import java.util.Date

fun Source<EventJSON>.toEventListItem() = Event().apply {
    id = _source?.id
    title = _source?.title
    poster = _source?.poster?.xLarge
    // If only one part is present, no " - " separator appears. If neither is present, place is an
    // empty string.
    place = listOfNotNull(
        _source?.place?.city,
        _source?.place?.state
    ).joinToString(" - ")
    // Sessions are sorted by their raw dateTime strings. The first one after now is taken. If none
    // is in the future, date stays null.
    val now = Date()
    date = _source?.sessions
        ?.sortedBy { it.dateTime }
        ?.firstOrNull { it.dateTime?.toDate()?.after(now) ?: false }
        ?.dateTime
}

fun HighlightEventJSON.toHighlightListItem() = Event().apply {
    id = this@toHighlightListItem.id
    title = this@toHighlightListItem.title
    poster = this@toHighlightListItem.poster
    place = listOfNotNull(
        venue?.city,
        venue?.state
    ).joinToString(" - ")
    // Dates are reformatted to TIMESTAMP and sorted as strings. A null list becomes empty, which
    // gives a null date. With several dates, the first future one is picked. With one date, that
    // date is used.
    date = this@toHighlightListItem.date
        ?.map { datetime -> datetime.dateTime?.toHighlightDate() }
        ?.sortedBy { it }
        .let { (it ?: listOf()).getCurrentHighlightDate() }
}

fun HighlightDateTimeJSON.toHighlightDate() = changeDateFormat(
    origin = date + " " + time,
    oldDateFormat = FormatDate.DEFAULT_WITH_SECONDS,
    newDateFormat = FormatDate.TIMESTAMP
)
