/*
 * Event summary whose poster and place types come from the v2 search models; each session carries
 * only a date-time string and a status, and every field is nullable.
 */
package com.prinotro.sdk.model.response

import com.prinotro.sdk.v2.models.response.searchEvents.PlaceJSON
import com.prinotro.sdk.v2.models.response.searchEvents.PosterJSON

data class EventJSON(
    val id: Int? = null,
    val title: String? = null,
    val slug: String? = null,
    val poster: PosterJSON? = null,
    val place: PlaceJSON? = null,
    val sessions: List<SessionJSON>? = null
) {
    data class SessionJSON(val dateTime: String? = null, val status: String? = null)
}
