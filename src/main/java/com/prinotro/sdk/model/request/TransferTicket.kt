package com.prinotro.sdk.model.request

/**
 * toUser is the receiver's user id or e-mail.
 */
data class TransferTicket(val ticketId: Int, val token: String, val toUser: String)
