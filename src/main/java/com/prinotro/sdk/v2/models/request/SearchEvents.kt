/*
 * Unset filters stay null; with no arguments it asks for page 1, size 20.
 */
package com.prinotro.sdk.v2.models.request

data class SearchEvents(
    val state: String? = null,
    val category: String? = null,
    val size: Int = 20,
    val page: Int = 1
)
