/*
 * Email and hash pair that validateHash posts as its body.
 */
package com.prinotro.sdk.model.request

data class ValidateHash(val email: String, val hash: String)
