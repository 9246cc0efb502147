package com.prinotro.sdk.model.request

/**
 * token is the Facebook access token and userId the Facebook user id.
 */
data class LoginWithFacebook(val email: String, val token: String, val userId: String)
