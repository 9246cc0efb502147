/*
 * Login answer: user id plus two separate nullable token fields.
 */
package com.prinotro.sdk.model.response

data class LoginDataJSON(val userId: String? = null, val token: String? = null, val authToken: String? = null)
