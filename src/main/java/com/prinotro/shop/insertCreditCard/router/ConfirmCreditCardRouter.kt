/*
 * Moves the user from the card confirmation screen to payment. It unpacks the cart from the
 * navigation arguments and adds the event link, the attendance flag and the card, so the payment
 * screen gets everything as separate action arguments.
 */
package com.prinotro.shop.insertCreditCard.router

import androidx.navigation.fragment.navArgs
import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.shop.insertCreditCard.ui.ConfirmCreditCardFragment
import com.prinotro.shop.insertCreditCard.ui.ConfirmCreditCardFragmentArgs
import com.prinotro.shop.insertCreditCard.ui.ConfirmCreditCardFragmentDirections
import com.prinotro.shop.ticketList.helpers.toPayment

class ConfirmCreditCardRouter(
    fragment: ConfirmCreditCardFragment
) : BaseFragmentRouter(fragment) {

    /**
     * The navArgs delegate reads the fragment's arguments lazily on first access, so nothing here
     * may touch args before the fragment has its arguments.
     */
    val args by fragment.navArgs<ConfirmCreditCardFragmentArgs>()

    fun goToPayment() {
        sendFragmentToBack()

        val cart = args.cart

        // The values must stay in the order of the generated action's parameters. Only the link
        // comes from args.event rather than the cart, and the total value is converted with
        // toFloat before being passed.
        val action = ConfirmCreditCardFragmentDirections.actionConfirmCardToPayment(
            cart.items.toPayment(),
            cart.totalQuantity,
            cart.totalValue.toFloat(),
            cart.eventName,
            cart.eventId,
            cart.passkey,
            args.event.link,
            args.willGo,
            args.card
        )

        navController.navigate(action)
    }
}
