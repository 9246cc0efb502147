/*
 * Immutable request payload holding a ticket code and a user token.
 */
package com.prinotro.sdk.model.request

data class CheckinHistory(
    val ticketCode: String,
    val userToken: String
)
