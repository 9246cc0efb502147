package com.prinotro.sdk

/**
 * What every service needs to reach the server: the base address (environment), the app's API
 * key and the user's auth token, read afresh for each request (empty when nobody is logged in).
 */
class PrinotroClient(
    val environment: String,
    val key: String,
    private val token: () -> String = { "" }
) {
    val authToken: String
        get() = token()
}
