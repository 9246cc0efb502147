/*
 * Ids and token for updateTransfer's path and query, plus action.
 */
package com.prinotro.sdk.model.request

data class UpdateTransfer(
    val ticketId: Int,
    val transferId: Int,
    val token: String,
    val params: TransferActionParams
)
