/*
 * Describes an event's display data: its identity, text, venue and sessions. Only id is required;
 * every other field, including the session list itself, may be null.
 */
package com.prinotro.events.eventDetails.model

import java.util.Date

data class EventDetails(
    val id: Int,
    val title: String?,
    val description: String?,
    val status: String?,
    val link: String?,
    val plannerName: String?,
    val poster: String?,
    val address: Address?,
    val sessions: List<Session>?,
    val customTicketsStatus: List<String>?
) {
    /**
     * Venue of the event. Latitude and longitude are separate nullable values, so one may be
     * present without the other.
     */
    data class Address(
        val id: Int?,
        val name: String?,
        val street: String?,
        val place: String?,
        val latitude: Double?,
        val longitude: Double?
    )

    /**
     * One occurrence of the event. It carries both a Date and separate date and time strings, all
     * of them nullable.
     */
    data class Session(
        val id: Int?,
        val datetime: Date?,
        val date: String?,
        val time: String?,
        val status: String?,
        val available: Boolean?,
        val weekDayRes: Int?
    )
}
