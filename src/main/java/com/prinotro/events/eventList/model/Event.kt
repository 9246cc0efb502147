/*
 * Mutable list item for one event, holding its next session's date text and live flag.
 */
package com.prinotro.events.eventList.model

data class Event(
    var id: Int,
    var title: String,
    var poster: String,
    var date: String,
    var liveEnabled: Boolean
)
