/*
 * Router for the ticket description screen that adds nothing beyond the shared base router.
 */
package com.prinotro.shop.ticketDescription

import com.prinotro.base.shared.base.BaseActivityRouter

class TicketDescriptionRouter(
    activity: TicketDescriptionActivity,
) : BaseActivityRouter(activity)
