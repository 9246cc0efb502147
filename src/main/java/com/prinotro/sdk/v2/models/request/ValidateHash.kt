/*
 * Pairs an email with a hash; neither of them may be null.
 */
package com.prinotro.sdk.v2.models.request

data class ValidateHash(val email: String, val hash: String)
