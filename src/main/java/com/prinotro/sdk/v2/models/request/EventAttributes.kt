/*
 * Request holding only the id of one event, as an Int.
 */
package com.prinotro.sdk.v2.models.request

data class EventAttributes(val eventId: Int)
