/*
 * Two outcomes an authentication activity result is reduced to.
 */
package com.prinotro.auth.authentication.enums

enum class AuthStatusResponse {
    SUCCESS,
    CANCELLED
}
