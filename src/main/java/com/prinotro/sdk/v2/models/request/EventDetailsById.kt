/*
 * Identifies an event by numeric id, with a fields string sent along.
 */
package com.prinotro.sdk.v2.models.request

data class EventDetailsById(val eventId: Int, val fields: String)
