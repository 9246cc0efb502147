package com.prinotro.sdk.request

/**
 * Without code and device it asks for an SMS code; with them it checks the code.
 */
data class AuthenticationUserDevice(val token: String, val code: String? = null, val device: String? = null)
