/*
 * Credentials that PrinotroApi.login sends whole as its request body.
 */
package com.prinotro.sdk.model.request

data class Login(val email: String, val password: String)
