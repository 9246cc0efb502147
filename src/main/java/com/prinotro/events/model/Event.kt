/*
 * Holds an event's display fields, all mutable and nullable.
 */
package com.prinotro.events.model

data class Event(var id: Int? = 0,
                 var title: String? = "",
                 var poster: String? = "",
                 var place: String? = "",
                 var date: String? = "")
