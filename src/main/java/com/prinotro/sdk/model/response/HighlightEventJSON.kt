/*
 * Highlighted event with a poster string, venue city and state, and dates; inside this class
 * DateJSON means the nested wrapper, not the package-level DateJSON.
 */
package com.prinotro.sdk.model.response

data class HighlightEventJSON(
    val id: Int? = null,
    val title: String? = null,
    val poster: String? = null,
    val venue: VenueJSON? = null,
    val date: List<DateJSON>? = null
) {
    data class VenueJSON(val city: String? = null, val state: String? = null)
    data class DateJSON(val dateTime: HighlightDateTimeJSON? = null)
}
