/*
 * Immutable request payload: operator, from and to strings, and user token.
 */
package com.prinotro.sdk.model.request

data class CashClosing(
	val operator: String,
	val from: String,
	val to: String,
	val userToken: String
)
