/*
 * Numeric user id and token, matching getUserData's Int path parameter.
 */
package com.prinotro.sdk.model.request

data class UserData(val userId: Int, val token: String)
