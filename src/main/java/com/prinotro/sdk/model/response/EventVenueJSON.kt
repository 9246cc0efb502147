/*
 * Venue of a ticket's event, with coordinates as nullable doubles.
 */
package com.prinotro.sdk.model.response

data class EventVenueJSON(
    val id: Int? = null,
    val name: String? = null,
    val city: String? = null,
    val state: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
