/*
 * Callback receiving the authentication outcome, with failures tagged by AuthErrorType.
 */
package com.prinotro.auth.authentication.model

import com.prinotro.auth.authentication.enums.AuthErrorType

interface AuthHandlerInterface {
    fun authenticationSucceeded()
    fun authenticationFailed(type: AuthErrorType)
}
