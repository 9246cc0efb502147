/*
 * Shows the entered card and the event header for a final check, then hands the user's choices to
 * the router. The router is created in setupPage before setupHeader and setupCreditCard run,
 * because both read router.args. The click listeners call the router only when tapped.
 */
package com.prinotro.shop.insertCreditCard.ui

import android.os.Bundle
import android.view.View
import androidx.transition.TransitionInflater
import com.prinotro.base.helpers.image.loadEventImage
import com.prinotro.base.model.ShopEventModel
import com.prinotro.base.shared.empty.SimpleFragment
import com.prinotro.shop.R
import com.prinotro.shop.insertCreditCard.helpers.setCardInfos
import com.prinotro.shop.insertCreditCard.router.ConfirmCreditCardRouter
import kotlinx.android.synthetic.main.fragment_confirm_credit_card.*

class ConfirmCreditCardFragment : SimpleFragment() {

    override val layout: Int
        get() = R.layout.fragment_confirm_credit_card

    private lateinit var router: ConfirmCreditCardRouter

    private lateinit var event: ShopEventModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The platform move transition is applied to shared elements entering this screen; it is
        // set in onCreate so it is in place before the view appears.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)
    }

    override fun setupPage(view: View) {
        super.setupPage(view)
        // Must be assigned before the two helpers below, since reading the lateinit router earlier
        // would throw.
        router = ConfirmCreditCardRouter(this)
        setupHeader()
        setupCreditCard()
    }

    override fun setupActions(view: View) {
        super.setupActions(view)

        // Each tap toggles the card's face, starting from the front shown by setupCreditCard.
        view_credit_card.setOnClickListener {
            view_credit_card.flipCard()
        }

        layout_header.setCloseAction {
            router.goBack()
        }

        // Nothing is passed here: goToPayment rebuilds the payment arguments from the same
        // navigation args this screen displays.
        btn_confirm.setOnClickListener {
            router.goToPayment()
        }
    }

    private fun setupHeader() {
        // The event is kept in a field, taken from the navigation arguments.
        event = router.args.event

        layout_header.apply {
            setEvent(event.name)

            // The safe call skips the image load when the fragment has no context.
            this@ConfirmCreditCardFragment.context?.loadEventImage(event.poster, event.id, eventPoster, false)
        }
    }

    private fun setupCreditCard() {
        val card = router.args.card

        view_credit_card.apply {
            setCardInfos(card)
            // Always opens on the front face, so the first flip shows the back.
            showFrontCard()
        }
    }
}
