/*
 * Every mutable field has a default, so CreateTransfer() needs no arguments.
 */
package com.prinotro.sdk.model.request

data class CreateTransfer(
    var ticketId: Long = 0,
    var apikey: String = "",
    var userToken: String = "",
    var user: String = "",
    var isReturn: Boolean? = false
)
