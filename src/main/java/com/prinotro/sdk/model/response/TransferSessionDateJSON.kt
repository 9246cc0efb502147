/*
 * Transfer session id and datetime; same shape as DateJSON and SessionDateJSON.
 */
package com.prinotro.sdk.model.response

data class TransferSessionDateJSON(val id: Int? = null, val datetime: String? = null)
