/*
 * Moves the ticket list screen on to the next checkout step. The cart's total picks the route: a
 * zero total goes straight to payment, and any other total goes to card entry first. Both routes
 * call sendFragmentToBack before navigating and read the fragment's navigation arguments through
 * args.
 */
package com.prinotro.shop.ticketList.router

import androidx.navigation.NavArgsLazy
import com.prinotro.base.model.ShopEventModel
import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.shop.ticketList.helpers.toPayment
import com.prinotro.shop.ticketList.model.data.Cart
import com.prinotro.shop.ticketList.ui.TicketListFragment
import com.prinotro.shop.ticketList.ui.TicketListFragmentArgs
import com.prinotro.shop.ticketList.ui.TicketListFragmentDirections

internal class TicketListRouter(fragment: TicketListFragment) : BaseFragmentRouter(fragment) {

    /**
     * The arguments are parsed on first use, so a fragment without arguments throws
     * IllegalStateException only when a route is taken.
     */
    val args by NavArgsLazy(TicketListFragmentArgs::class) {
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    fun nextPaymentStep(event: ShopEventModel, cart: Cart) {
        // This is an exact comparison: a total of 0.0 goes to payment, and 0.01 goes to card
        // entry.
        if (cart.totalValue == 0.0) {
            goToPayment(cart)
        } else {
            goToInsertCard(event, cart)
        }
    }

    private fun goToPayment(cart: Cart) {
        sendFragmentToBack()

        // The total is narrowed to Float for the payment arguments, and the event link and willGo
        // come from this fragment's own arguments.
        val direction = TicketListFragmentDirections.actionTicketsToPayment(
            cart.items.toPayment(),
            cart.totalQuantity,
            cart.totalValue.toFloat(),
            cart.eventName,
            cart.eventId,
            cart.passkey,
            args.event.link,
            args.willGo,
            null
        )
        navController.navigate(direction)
    }

    private fun goToInsertCard(event: ShopEventModel, cart: Cart) {
        sendFragmentToBack()

        val direction = TicketListFragmentDirections.actionTicketsToInsertCard(
            event,
            cart,
            args.willGo
        )
        navController.navigate(direction)
    }
}
