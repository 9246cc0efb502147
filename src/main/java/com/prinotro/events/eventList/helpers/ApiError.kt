/*
 * Pairs an optional error code from a failed search with its throwable.
 */
package com.prinotro.events.eventList.helpers

data class ApiError(
    val code: Int?,
    val throwable: Throwable
)
