/*
 * Answer to a ticket transfer: the transfer's id and status, plus a nested user with id, type,
 * email, name and picture, all nullable.
 */
package com.prinotro.sdk.model.response

data class TransferTicketJSON(val id: Int? = null, val status: String? = null, val user: UserJSON? = null) {
    data class UserJSON(
        val id: Int? = null,
        val type: String? = null,
        val email: String? = null,
        val name: String? = null,
        val picture: String? = null
    )
}
