package com.prinotro.wallet.helpers

import com.prinotro.database.wallet.entity.WTicket

/**
 * Sealed set of ticket actions, each carrying the WTicket it applies to, so when-expressions over
 * it can be exhaustive.
 */
sealed class TicketAction {
    data class Transfer(val ticket: WTicket): TicketAction()
    data class Return(val ticket: WTicket): TicketAction()
    data class Cancel(val ticket: WTicket): TicketAction()
    data class Live(val ticket: WTicket): TicketAction()
    data class Resale(val ticket: WTicket): TicketAction()
}
