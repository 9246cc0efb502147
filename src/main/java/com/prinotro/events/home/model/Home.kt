/*
 * Groups a category's id, name, optional slug and item count with its list of events, each event
 * reduced to display-ready fields.
 */
package com.prinotro.events.home.model

data class Home(
    val category: Category,
    val events: List<Event>
) {
    data class Category(
        val id: Int,
        val name: String,
        val slug: String?,
        val totalItems: Int
    )

    data class Event(
        val id: Int,
        val name: String,
        val date: String,
        val isLive: Boolean,
        val poster: String
    )
}
