/*
 * Email, new password and hash, sent whole by updatePassword.
 */
package com.prinotro.sdk.model.request

data class UpdatePassword(val email: String, val password: String, val hash: String)
