/*
 * Holds one pending ticket transfer: its event, ticket, sender, an optional single session and a
 * list of sessions.
 */
package com.prinotro.wallet.model.data

data class PendingTransfer(
    var id: Int? = 0,
    var eventId: Int? = 0,
    var eventTitle: String? = "",
    var ticketId: Int? = 0,
    var ticketName: String? = "",
    var ticketGroup: String? = "",
    var fromUserId: Int? = 0,
    var fromUserName: String? = "",
    var fromUserPicture: String? = "",
    var session: SessionTransfer? = null,
    var sessions: List<SessionTransfer> = listOf()
)
