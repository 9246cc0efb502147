/*
 * Describes a check-in status: id and timestamp default to zero, operation to empty, and both
 * people to null.
 */
package com.prinotro.sdk.model.response

data class CheckinStatusJSON(
    val id: Long = 0,
    val timestamp: Long = 0,
    val operation: String = "",
    val operator: PersonJSON? = null,
    val holder: PersonJSON? = null
)
