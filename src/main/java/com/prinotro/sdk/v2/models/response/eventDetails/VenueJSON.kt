package com.prinotro.sdk.v2.models.response.eventDetails

/**
 * location is [longitude, latitude].
 */
data class VenueJSON(
    val id: Int? = null,
    val name: String? = null,
    val street: String? = null,
    val city: String? = null,
    val state: String? = null,
    val location: List<Double>? = null
)
