/*
 * A purchasable ticket with price, tax, limits and dates; only passkey and quantityInCart can
 * change, and Cart reads id, price, tax, hidden and quantityInCart for its totals.
 */
package com.prinotro.shop.ticketList.model.data

import com.prinotro.shop.ticketList.helpers.enums.ShopStatus

data class Ticket(
        val id: String,
        val name: String,
        val status: ShopStatus,
        val description: String,
        val mainSession: TicketDate,
        val group: TicketGroup,
        var passkey: String,
        val max: Int,
        val min: Int,
        val price: Double,
        val tax: Double,
        val dates: List<TicketDate>,
        val hidden: Boolean,
        var quantityInCart: Int
)
