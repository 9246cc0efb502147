/*
 * Request holding one email address, which is required and never null.
 */
package com.prinotro.sdk.v2.models.request

data class RequestReset(val email: String)
