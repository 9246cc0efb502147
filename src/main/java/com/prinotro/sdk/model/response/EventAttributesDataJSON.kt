package com.prinotro.sdk.model.response

/**
 * Kept in snake_case so the field name matches the JSON key.
 */
@Suppress("PropertyName")
data class EventAttributesDataJSON(val ticket_transfer_enabled: Boolean? = null)
