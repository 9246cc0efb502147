/*
 * Three flags marking two-factor, sign-up completion and phone verification as mandatory.
 */
package com.prinotro.base.authentication.model

data class AuthRequest(
    val isTwoFactorMandatory: Boolean,
    val isCompleteSignUpMandatory: Boolean,
    val isPhoneVerifiedMandatory: Boolean
)
