/*
 * Carries email, password and hash; all three are required and non-null.
 */
package com.prinotro.sdk.v2.models.request

data class UpdatePassword(val email: String, val password: String, val hash: String)
