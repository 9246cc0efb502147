/*
 * Pairs a session id with its date-time, kept as a string.
 */
package com.prinotro.wallet.model.data

data class SessionTransfer(
    var id: Long? = 0,
    var datetime : String? = ""
)
