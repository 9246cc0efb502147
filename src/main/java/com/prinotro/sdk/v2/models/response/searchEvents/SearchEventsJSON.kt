/*
 * Holds one event from a search response. Every field, including each nested part, is nullable and
 * defaults to null, so readers must handle any piece being missing.
 */
package com.prinotro.sdk.v2.models.response.searchEvents

/**
 * Each session pairs one date-time with its own status.
 */
data class SearchEventsJSON(
    val id: Int? = null,
    val title: String? = null,
    val slug: String? = null,
    val poster: PosterJSON? = null,
    val place: PlaceJSON? = null,
    val category: CategoryJSON? = null,
    val sessions: List<SessionJSON>? = null,
    val attributes: AttributesJSON? = null
) {
    /**
     * dateTime is a timestamp like "2026-12-20T21:00:00Z".
     */
    data class SessionJSON(val dateTime: String? = null, val status: String? = null)
}
