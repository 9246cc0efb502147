/*
 * Kinds of authentication failure passed to AuthHandlerInterface.authenticationFailed.
 */
package com.prinotro.base.authentication.enums

enum class AuthErrorType {
    LOGIN,
    TWO_FACTOR,
    COMPLETE_SIGN_UP
}
