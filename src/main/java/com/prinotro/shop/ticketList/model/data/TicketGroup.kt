/*
 * Holds one ticket group's id, name and shop status, which starts as unavailable.
 */
package com.prinotro.shop.ticketList.model.data

import com.prinotro.shop.ticketList.helpers.enums.ShopStatus

data class TicketGroup(
    var id: String = "",
    var name: String = "",
    var status: ShopStatus = ShopStatus.UNAVAILABLE
)
