/*
 * Immutable; both properties have defaults, so EventDetailsRequest() needs no arguments.
 */
package com.prinotro.sdk.model.request

data class EventDetailsRequest(
    val eventId: String = "",
    val fields: String? = null
)
