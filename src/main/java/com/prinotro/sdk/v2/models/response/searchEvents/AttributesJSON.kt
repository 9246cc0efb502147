/*
 * Keeps the liveEnabled name/value pair private and exposes only its Boolean value through
 * liveEnabled().
 */
package com.prinotro.sdk.v2.models.response.searchEvents

data class AttributesJSON(
    private val liveEnabled: BooleanValueJSON?
) {
    fun liveEnabled(): Boolean? {
        // Returns null if either the pair or its value is null.
        return liveEnabled?.value
    }

    data class BooleanValueJSON(
        val name: String?,
        val value: Boolean?
    )
}
