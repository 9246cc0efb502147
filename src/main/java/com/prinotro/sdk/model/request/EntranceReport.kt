/*
 * Mutable event and session IDs default to empty; itemId defaults to null.
 */
package com.prinotro.sdk.model.request

data class EntranceReport(
    var eventId: String = "",
    var sessionId: String = "",
    var itemId: String? = null
)
