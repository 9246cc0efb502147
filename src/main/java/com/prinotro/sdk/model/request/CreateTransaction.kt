/*
 * Immutable pairing of a user token with non-null TransactionParams.
 */
package com.prinotro.sdk.model.request

data class CreateTransaction(
    val userToken: String,
    val params: TransactionParams
)
