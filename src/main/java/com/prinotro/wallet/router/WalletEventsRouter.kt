/*
 * Routes the wallet events screen: event and session choices become Safe Args directions for the
 * navigation graph, home is reached through a deep link, and venue directions go to the activity's
 * map intent helper.
 */
package com.prinotro.wallet.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.prinotro.base.helpers.navigation.navigateToDeeplink
import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WEventVenue
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.wallet.ui.events.WalletEventsFragmentDirections

class WalletEventsRouter(fragment: Fragment) : BaseFragmentRouter(fragment) {

    fun openDirections(venue: WEventVenue?) {
        // With no attached activity there is nothing to start the map intent from, so the call
        // does nothing.
        if (activity == null) return

        activity!!.openEventDirections(venue)
    }

    fun navigateToSessionList(event: WEvent?) {
        val directions = WalletEventsFragmentDirections
            .actionEventsToSessions(event = event)
        navigate(directions)
    }

    fun navigateToTicketList(event: WEvent, session: WTicketCustomSession?) {
        val directions = WalletEventsFragmentDirections
            .actionEventsToTickets(event = event, session = session)
        navigate(directions)
    }

    fun showHome() {
        navController.navigateToDeeplink("prinotro://home")
    }

    private fun navigate(directions: NavDirections) {
        // NavController.navigate throws IllegalArgumentException when the current destination has
        // no such action; it is printed and the navigation skipped.
        try {
            navController.navigate(directions)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
