/*
 * User id, token and PasswordInfo: the three inputs of changePassword.
 */
package com.prinotro.sdk.model.request

data class UserChangePassword(val userId: String, val token: String, val data: PasswordInfo)
