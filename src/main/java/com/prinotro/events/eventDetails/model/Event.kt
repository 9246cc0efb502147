/*
 * Pairs an event's descriptive details with its attribute flags in one immutable value.
 */
package com.prinotro.events.eventDetails.model

data class Event(
    val details: EventDetails,
    val attributes: EventAttributes
)
