/*
 * Holds four non-null String fields, one for each size: small, medium, large and xLarge.
 */
package com.prinotro.sdk.v2.models.response.searchEvents

data class PosterJSON(
    val large: String,
    val medium: String,
    val small: String,
    val xLarge: String
)
