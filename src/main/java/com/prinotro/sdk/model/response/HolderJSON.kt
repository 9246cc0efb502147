/*
 * One holder of a ticket, as used for received-from, transferred-to and current holder, with its
 * transfer id, status and history.
 */
package com.prinotro.sdk.model.response

data class HolderJSON(
    val transferId: Int? = null,
    val userId: Int? = null,
    val email: String? = null,
    val name: String? = null,
    val type: String? = null,
    val status: String? = null,
    val picture: String? = null,
    val history: List<TransferHistoryJSON>? = null
)
