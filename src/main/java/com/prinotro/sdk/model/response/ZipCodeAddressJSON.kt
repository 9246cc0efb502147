/*
 * Address found for a zip code: street, district, city, state.
 */
package com.prinotro.sdk.model.response

data class ZipCodeAddressJSON(
    val zip: String? = null,
    val street: String? = null,
    val district: String? = null,
    val city: String? = null,
    val state: String? = null
)
