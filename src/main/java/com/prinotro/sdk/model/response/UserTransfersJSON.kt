/*
 * A transfer record of the user: nested event and ticket summaries, the holder it came from, one
 * session and a list of sessions. The nested EventJSON and TicketJSON shadow the package-level
 * classes of the same name here, while DateJSON in SessionsJSON is the package-level one.
 */
package com.prinotro.sdk.model.response

data class UserTransfersJSON(
    val id: Int? = null,
    val event: EventJSON? = null,
    val ticket: TicketJSON? = null,
    val receivedFrom: HolderJSON? = null,
    val session: TransferSessionDateJSON? = null,
    val sessions: SessionsJSON? = null
) {
    data class EventJSON(val id: Int? = null, val title: String? = null)
    data class TicketJSON(val id: Int? = null, val name: String? = null, val type: String? = null)
    data class SessionsJSON(val data: List<DateJSON>? = null)
}
