package com.prinotro.sdk

/**
 * What every service needs to reach the server: the base address (environment), the app's API
 * key and the user's current auth token (empty when nobody is logged in).
 */
class PrinotroClient(
    val environment: String,
    val key: String,
    val authToken: String = ""
)
