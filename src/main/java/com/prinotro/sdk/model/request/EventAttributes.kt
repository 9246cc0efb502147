/*
 * Mutable event ID and token default empty; filters defaults to null.
 */
package com.prinotro.sdk.model.request

data class EventAttributes(
    var eventId: String = "",
    var filters: List<String>? = null,
    var userToken: String = ""
)
