/*
 * Holds lat and lon as two non-null Doubles, with no defaults.
 */
package com.prinotro.sdk.v2.models.response.searchEvents

data class LocationJSON(
    val lat: Double,
    val lon: Double
)
