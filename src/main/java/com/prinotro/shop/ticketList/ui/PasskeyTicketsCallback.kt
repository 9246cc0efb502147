/*
 * Receives each ticket held in the passkey sheet's cart when the user confirms.
 */
package com.prinotro.shop.ticketList.ui

import com.prinotro.shop.ticketList.model.data.Ticket

interface PasskeyTicketsCallback {

    fun updateCart(ticket: Ticket)
}
