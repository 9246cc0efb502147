/*
 * Holds a nullable status flag and a nullable message.
 */
package com.prinotro.sdk.v2.models.response.password

data class PasswordResetJSON(
    var status: Boolean?,
    var message: String?
)
