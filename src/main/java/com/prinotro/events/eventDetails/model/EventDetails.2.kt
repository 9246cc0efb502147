/*
 * Converts parsed event-details responses into the screen's EventDetails model. The current date
 * is passed in so that each session can be marked as available or not. The event mapper hands the
 * venue and each date entry to the other two mappers. Each session parses its date and time into
 * one Date, and its display strings and availability all come from that value.
 */
package com.prinotro.events.eventDetails.model

import com.prinotro.base.helpers.capitalizeWords
import com.prinotro.base.helpers.date.Pattern
import com.prinotro.base.helpers.date.formatToDate
import com.prinotro.base.helpers.date.formatToString
import com.prinotro.base.helpers.date.getWeekDayStringRes
import com.prinotro.sdk.v2.models.response.eventDetails.DateJSON
import com.prinotro.sdk.v2.models.response.eventDetails.EventDetailsJSON
import com.prinotro.sdk.v2.models.response.eventDetails.VenueJSON

import java.util.Date

/**
 * Sessions is null when the response has no date list, and customTicketsStatus drops tickets that
 * have no status.
 */
internal fun EventDetailsJSON.toModel(currentDate: Date): EventDetails = EventDetails(
    id = id,
    title = title,
    description = description,
    status = status,
    link = link,
    plannerName = planner?.name,
    poster = poster,
    address = venue?.toModel(),
    // Stable sorts: grouped by availability, ordered by date within each group
    sessions = date?.map { it.toModel(currentDate) }
        ?.sortedBy { it.datetime }
        ?.sortedBy { it.available },
    customTicketsStatus = customTickets?.mapNotNull { it.status },
)

/**
 * Place joins whichever of city and state are present, so both give "city - state" and only one
 * gives that value alone.
 */
internal fun VenueJSON.toModel(): EventDetails.Address = EventDetails.Address(
    id = id,
    name = name,
    street = street,
    place = listOfNotNull(city, state)
        .joinToString(separator = " - "),
    // location holds longitude first, then latitude
    latitude = location?.get(1),
    longitude = location?.get(0),
)

internal fun DateJSON.toModel(currentDate: Date): EventDetails.Session {
    val weekDayRes = getWeekDayStringRes(dateTime?.date)

    // Date comes before time with a space between them, so formatToDate reads the pair as a single
    // date-time string.
    val datePattern = listOf(dateTime?.date, dateTime?.time).joinToString(" ")
    val parsedDate = datePattern.formatToDate()

    val displayDate = parsedDate.formatToString(Pattern.SPACED_DATE_MONTH)
    val displayTime = parsedDate.formatToString(Pattern.TIME_SIMPLE)

    // A session is available only when it is strictly after currentDate, so a session at exactly
    // that instant is unavailable.
    return EventDetails.Session(
        id = id,
        datetime = parsedDate,
        date = displayDate.capitalizeWords(),
        time = displayTime,
        status = status,
        available = parsedDate.after(currentDate),
        weekDayRes = weekDayRes,
    )
}
