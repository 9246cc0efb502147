/*
 * Callbacks for authentication success, or failure tagged with an AuthErrorType.
 */
package com.prinotro.base.authentication.model

import com.prinotro.base.authentication.enums.AuthErrorType

interface AuthHandlerInterface {
    fun authenticationSucceeded()
    fun authenticationFailed(type: AuthErrorType)
}
