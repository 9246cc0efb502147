/*
 * Navigation for the purchase confirmation screen. Each method moves the shared navController,
 * mostly by popping the back stack to a known fragment. The init block registers a back callback
 * bound to the fragment's view lifecycle, so the router must be created once that view exists.
 */
package com.prinotro.shop.confirmation

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import com.prinotro.base.helpers.navigation.navigateToDeeplink
import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.shop.R

class ConfirmationRouter(fragment: ConfirmationFragment) : BaseFragmentRouter(fragment) {

    val args by fragment.navArgs<ConfirmationFragmentArgs>()

    init {
        // Back press returns to the event details instead of the previous screen
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        showEventDetails()
                    }
                })
    }

    fun showTicketList() {
        // With inclusive set to false, frag_shop_tickets stays on the stack and becomes the
        // visible screen.
        navController.popBackStack(R.id.frag_shop_tickets, false)
    }

    fun showWallet() {
        // The wallet is reached through a deeplink rather than a destination id on the back stack.
        navController.navigateToDeeplink("prinotro://tickets")
    }

    fun showEventDetails() {
        navController.popBackStack(R.id.frag_event_details, false)
    }

    fun showEventList() {
        // With inclusive set to true, the event details entry is popped as well, revealing
        // whatever lies beneath it.
        navController.popBackStack(R.id.frag_event_details, true)
    }
}
