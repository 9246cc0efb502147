/*
 * One step of a transfer's history: status and creation date.
 */
package com.prinotro.sdk.model.response

data class TransferHistoryJSON(val status: String? = null, val creationDate: String? = null)
