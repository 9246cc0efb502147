/*
 * One ticket of the user: sequence and code, event id, title and venue, sessions and the live
 * flag, and three holders as HolderJSON for received-from, transferred-to and current holder.
 * Flags cover transfer, resale, cancelling a transfer and return; transferable and isTransferable
 * are two separate fields, each parsed on its own.
 */
package com.prinotro.sdk.model.response

data class UserTicketsJSON(
    val id: Int? = null,
    val sequence: String? = null,
    val itemType: String? = null,
    val title: String? = null,
    val type: String? = null,
    val eventId: Int? = null,
    val eventTitle: String? = null,
    val transactionId: String? = null,
    val description: String? = null,
    val code: String? = null,
    val eventVenue: EventVenueJSON? = null,
    val receivedFrom: HolderJSON? = null,
    val transferedTo: HolderJSON? = null,
    val currentHolder: HolderJSON? = null,
    val sessions: EventSessionUserTicketsJSON? = null,
    val live: LiveJSON? = null,
    val transferable: Boolean? = null,
    val isResalable: Boolean? = null,
    val resalableUrl: String? = null,
    val isTransferable: Boolean? = null,
    val isTransferCancelable: Boolean? = null,
    val isReturnable: Boolean? = null
)
