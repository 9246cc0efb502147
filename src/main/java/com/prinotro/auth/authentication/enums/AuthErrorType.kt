/*
 * Names the steps an authentication failure can be reported for.
 */
package com.prinotro.auth.authentication.enums

enum class AuthErrorType {
    LOGIN,
    TWO_FACTOR,
    COMPLETE_SIGN_UP
}
