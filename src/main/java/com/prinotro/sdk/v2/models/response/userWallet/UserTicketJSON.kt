/*
 * Holds one wallet ticket: its id, event id and code, each nullable.
 */
package com.prinotro.sdk.v2.models.response.userWallet

data class UserTicketJSON(val id: Int? = null, val eventId: Int? = null, val code: String? = null)
