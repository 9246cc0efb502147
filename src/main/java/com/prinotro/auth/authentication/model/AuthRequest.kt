/*
 * Flags stating which extra conditions an authentication attempt must require.
 */
package com.prinotro.auth.authentication.model

data class AuthRequest(
    val isTwoFactorMandatory: Boolean,
    val isCompleteSignUpMandatory: Boolean,
    val isPhoneVerifiedMandatory: Boolean,
)
