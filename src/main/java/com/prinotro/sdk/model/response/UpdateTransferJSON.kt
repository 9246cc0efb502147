/*
 * Answer to a transfer update: nullable id and status.
 */
package com.prinotro.sdk.model.response

data class UpdateTransferJSON(val id: Int? = null, val status: String? = null)
