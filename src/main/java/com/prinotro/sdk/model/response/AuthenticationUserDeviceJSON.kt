package com.prinotro.sdk.model.response

/**
 * otpRequired says a code must be entered first, valid for expiredTime seconds.
 */
data class AuthenticationUserDeviceJSON(
    val data: DataJSON? = null,
    val otpRequired: Boolean? = null,
    val expiredTime: Int? = null
) {
    data class DataJSON(val authToken: String? = null, val device: String? = null)
}
