/*
 * Passes the event, cart and attendance flag that the card entry screen received, together with
 * the newly entered card, on to the confirmation screen.
 */
package com.prinotro.shop.insertCreditCard.router

import androidx.navigation.fragment.navArgs
import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.shop.insertCreditCard.model.data.CreditCard
import com.prinotro.shop.insertCreditCard.ui.InsertCreditCardFragment
import com.prinotro.shop.insertCreditCard.ui.InsertCreditCardFragmentArgs
import com.prinotro.shop.insertCreditCard.ui.InsertCreditCardFragmentDirections

class InsertCreditCardRouter(
    fragment: InsertCreditCardFragment
) : BaseFragmentRouter(fragment) {
    /**
     * Read lazily from the fragment's arguments when first used, which here is only when
     * goToCardConfirmation runs.
     */
    val args by fragment.navArgs<InsertCreditCardFragmentArgs>()

    fun goToCardConfirmation(card: CreditCard) {
        sendFragmentToBack()

        // The card is the only value not taken from args. Its third position matches the generated
        // action's parameter order.
        val action = InsertCreditCardFragmentDirections.actionInsertCardToConfirmCard(
            args.event,
            args.cart,
            card,
            args.willGo
        )

        navController.navigate(action)
    }
}
