/*
 * Mutable request payload holding a transaction id and a user token.
 */
package com.prinotro.sdk.model.request

data class CancelTransaction(
	var transactionId: String,
	var userToken: String
)
