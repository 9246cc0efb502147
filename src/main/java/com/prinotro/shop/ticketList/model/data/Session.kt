/*
 * One session's identity, shop status, display date, time and weekday, plus a numeric timestamp.
 */
package com.prinotro.shop.ticketList.model.data

import com.prinotro.shop.ticketList.helpers.enums.ShopStatus

data class Session(
        val id: String,
        val date: String,
        val time: String,
        val datetime: Long,
        val status: ShopStatus,
        val weekDay: String)
