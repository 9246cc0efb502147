package com.prinotro.search.helpers

import com.prinotro.base.helpers.FormatDate
import com.prinotro.base.helpers.formatTo
import com.prinotro.base.helpers.toDate
import com.prinotro.base.model.RecentEvent
import com.prinotro.sdk.base.Source
import com.prinotro.sdk.model.response.EventJSON
import com.prinotro.search.model.SearchEvent
import java.util.Calendar
import java.util.Date

/**
 * A search hit as a row; its date is the first session after now, else the last one.
 */
fun Source<EventJSON>.toSearch(now: Date): SearchEvent {
    val event = _source
    val sessions = event?.sessions?.mapNotNull { it.dateTime }.orEmpty().sorted()
    return SearchEvent(
        id = event?.id,
        title = event?.title,
        poster = event?.poster?.medium,
        slug = event?.slug,
        place = listOfNotNull(event?.place?.city, event?.place?.state).joinToString(" - "),
        date = sessions.firstOrNull { it.toDate()?.after(now) == true } ?: sessions.lastOrNull()
    )
}

/**
 * A recent event as a row. Recent dates are stored as "dd/MM HH:mm"; the row reads timestamps, so
 * the date is put in the current year.
 */
fun RecentEvent.toSearch(): SearchEvent {
    val date = date?.toDate(FormatDate.SESSION_SHORT)?.let {
        val calendar = Calendar.getInstance().apply { time = it }
        calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR))
        calendar.time.formatTo(FormatDate.TIMESTAMP)
    }
    return SearchEvent(id?.toIntOrNull(), title, poster, slug, place, date)
}
