/*
 * Account creation answer: user id, two separate token fields and profile fields, all nullable,
 * while verified defaults to false instead of null.
 */
package com.prinotro.sdk.model.response

data class CreateAccountJSON(
    val userId: String? = null,
    val authToken: String? = null,
    val token: String? = null,
    val name: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val document: String? = null,
    val ddi: String? = null,
    val phone: String? = null,
    val verified: Boolean = false,
    val type: String? = null
)
