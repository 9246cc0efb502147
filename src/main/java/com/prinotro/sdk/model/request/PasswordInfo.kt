/*
 * Current and new password, sent as changePassword's request body.
 */
package com.prinotro.sdk.model.request

data class PasswordInfo(val currentPassword: String, val newPassword: String)
