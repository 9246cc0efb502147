/*
 * Holds the shop button's label string resource and whether it is enabled.
 */
package com.prinotro.events.eventDetails.model

import androidx.annotation.StringRes

data class ShopButtonAttrs(
    @StringRes val stringRes: Int,
    val enabled: Boolean
)
