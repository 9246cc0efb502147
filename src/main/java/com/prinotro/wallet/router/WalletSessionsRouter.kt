/*
 * Routes the wallet sessions screen: a chosen session opens its ticket list through a Safe Args
 * action, and event details open through a deep link for the event id with slide animations.
 */
package com.prinotro.wallet.router

import androidx.core.net.toUri
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.navOptions
import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.wallet.R
import com.prinotro.wallet.ui.sessions.WalletSessionsFragment
import com.prinotro.wallet.ui.sessions.WalletSessionsFragmentDirections

class WalletSessionsRouter(
    fragment: WalletSessionsFragment
) : BaseFragmentRouter(fragment) {

    fun navigateToTicketList(event: WEvent?, session: WTicketCustomSession?) {
        val directions = WalletSessionsFragmentDirections
            .actionSessionsToTickets(event = event, session = session)
        // As in the events router, a failed navigate here is caught and ignored.
        try {
            navController.navigate(directions)
        } catch (e: IllegalArgumentException) {
            // The current destination no longer has this action.
        }
    }

    fun showEventDetails(eventId: Int) {
        val uri = "prinotro://event/$eventId".toUri()
        val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
        // Enter and exit slide from right to left, and the pop animations reverse that direction.
        val navOptions = navOptions {
            anim {
                enter = R.anim.slide_in_right
                exit = R.anim.slide_out_left
                popEnter = R.anim.slide_in_left
                popExit = R.anim.slide_out_right
            }
        }
        // Unlike navigateToTicketList, nothing here catches a navigate failure, so it reaches the
        // caller.
        navController.navigate(request, navOptions)
    }
}
