/*
 * Identifies an event by its link instead of its id, plus fields.
 */
package com.prinotro.sdk.v2.models.request

data class EventDetailsByLink(val link: String, val fields: String)
