/*
 * Password check result: secure flag, score bounds, compromised and strength info as strings.
 */
package com.prinotro.sdk.model.response

data class StrengthPasswordJSON(
    val secure: Boolean? = null,
    val score: PasswordScoreJSON? = null,
    val info: PasswordInfoJSON? = null
) {
    data class PasswordInfoJSON(val compromised: String? = null, val passwordStrength: String? = null)
}
