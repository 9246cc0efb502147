package com.prinotro.shop.ticketList.helpers.enums

enum class ShopStatus(
    val status: String
) {
    AVAILABLE("available"),
    NOT_STARTED("notstarted"),
    FINISHED("finished"),
    SOLD_OUT("soldout"),
    UNAVAILABLE("unavailable");

    companion object {
        /**
         * Matches against status, ignoring case. Null or an unknown value gives UNAVAILABLE.
         */
        fun getStatus(state: String?): ShopStatus =
            values().firstOrNull { it.status.equals(state, true) } ?: UNAVAILABLE
    }
}
