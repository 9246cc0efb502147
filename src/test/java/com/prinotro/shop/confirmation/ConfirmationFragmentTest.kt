/*
 * Opens the purchase confirmation for event 10 as user 1 and checks that joining the event's list
 * adds the buyer to the server's RSVP records and turns the button into undo, and that the tickets
 * button goes to the wallet.
 */
package com.prinotro.shop.confirmation

import android.widget.Button
import com.prinotro.server.PrinotroServer
import com.prinotro.shop.R
import com.prinotro.shop.ShopScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfirmationFragmentTest : ShopScreenTest() {

    @Test
    fun theBuyerJoinsTheEventsListAndOpensTheWallet() {
        startShop()
        val args = ConfirmationFragmentArgs.Builder(1, "Rock Night", "10", "rock-night", false).build()
        host.navController.navigate(R.id.frag_shop_confirmation, args.toBundle())
        idle()

        val participate = view<Button>(R.id.participate_button)
        participate.performClick()
        waitFor("the list joined") { participate.text == host.getString(R.string.undo_will_go) }
        // User 1 is appended after users 2 and 3, already on the event's list.
        assertEquals(listOf(2, 3, 1), PrinotroServer.store.rsvp.filter { it.eventId == 10 }.map { it.userId })

        view<Button>(R.id.show_tickets_button).performClick()
        idle()
        assertEquals(R.id.nav_wallet, host.navController.currentDestination?.id)
    }
}
