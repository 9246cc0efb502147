/*
 * Enumerates six check-in result states, covering update outcomes, missing records and session
 * problems.
 */
package com.prinotro.sdk.model.response

enum class CheckinStatus {
    NOT_UPDATED,
    UPDATED,
    NOT_FOUND,
    ALREADY_UPDATED,
    INVALID_SESSION,
    SESSION_REQUIRED,
}
