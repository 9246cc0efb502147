/*
 * Outcome of an authentication screen, derived from the activity result code.
 */
package com.prinotro.base.authentication.enums

enum class AuthStatusResponse {
    SUCCESS,
    CANCELLED
}
