/*
 * Describes a country by name, codes and priority; every field is nullable and has no default.
 */
package com.prinotro.sdk.model.response

data class CountryJSON(
    val id: String?,
    val name: String?,
    val alpha2Code: String?,
    val alpha3Code: String?,
    val callingCode: String?,
    val priority: Int?
)
