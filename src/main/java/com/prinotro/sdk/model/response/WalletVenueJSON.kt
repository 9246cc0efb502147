/*
 * Venue of a wallet event: EventVenueJSON's fields plus street, coordinates as nullable doubles.
 */
package com.prinotro.sdk.model.response

data class WalletVenueJSON(
    val id: Int? = null,
    val name: String? = null,
    val street: String? = null,
    val city: String? = null,
    val state: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
