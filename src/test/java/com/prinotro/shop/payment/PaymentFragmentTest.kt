/*
 * Covers the payment screen: a zero-price ticket reserved and confirmed, a changed address saved,
 * card payments approved or refused, and a lost connection that leaves the buy button usable. Card
 * tests go through payWith and runStarted; free-reservation tests set a price to zero in the
 * server data and fill the cart through the ticket list.
 */
package com.prinotro.shop.payment

import android.app.ProgressDialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.model.ShopEventModel
import com.prinotro.shop.R
import com.prinotro.shop.ShopScreenTest
import com.prinotro.shop.ticketList.ui.TicketListFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentFragmentTest : ShopScreenTest() {

    @Test
    fun aFreeTicketFromTheListIsReservedAndConfirmed() {
        fillAFreeReservation()
        view<View>(R.id.buy_button).performClick()

        waitFor("the confirmation") { host.navController.currentDestination?.id == R.id.frag_shop_confirmation }
        // Only tickets whose transaction id starts with TR- count as bought here: exactly one, of
        // type Half.
        assertEquals(listOf("Half"), ticketsOf(1).filter { it.transactionId.startsWith("TR-") }.map { it.type })
    }

    @Test
    fun aNewAddressIsSavedForThePurchase() {
        startShop()
        openPayment(card("4111 1111 1111 1111", "123"))
        view<View>(R.id.edit_address_button).performClick()
        view<EditText>(R.id.street_edit).setText("Rua B")
        view<EditText>(R.id.number_edit).setText("20")
        view<View>(R.id.save_address_button).performClick()

        waitFor("the new address") { view<android.widget.TextView>(R.id.address_text).text.startsWith("Rua B, 20 - Centro") }
        // The new street must reach both the server's user record and the preferences.
        assertEquals("Rua B", com.prinotro.server.PrinotroServer.store.user(1)!!.street)
        assertEquals("Rua B", prefs.street)
    }

    @Test
    fun aCardPaymentTheServerApprovesIsConfirmed() {
        startShop()
        payWith(card("4111 1111 1111 1111", "123"))
        // Runs the payment activity the screen started and hands its result back.
        runStarted()
        assertEquals(R.id.frag_shop_confirmation, host.navController.currentDestination?.id)
        assertEquals(listOf("Full"), ticketsOf(1).filter { it.transactionId.startsWith("TR-") }.map { it.type })
    }

    @Test
    fun aCardPaymentTheServerRefusesShowsTheRefusal() {
        startShop()
        payWith(card("5555 5555 5555 4444", "321")) // R$ 110,00 over its R$ 50,00 limit
        runStarted()
        // A refusal keeps the user on the payment screen.
        assertEquals(R.id.frag_shop_payment, host.navController.currentDestination?.id)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(host.getString(R.string.payment_refused), shadowOf(dialog).message.toString())
    }

    @Test
    fun aFreeReservationTheNetworkLosesLetsTheUserTryAgain() {
        fillAFreeReservation()

        // Stopping the server before the click makes the reservation fail as a connection error.
        com.prinotro.server.PrinotroServer.stop()
        view<View>(R.id.buy_button).performClick()

        val error = host.getString(R.string.payment_error_without_code)
        waitFor("the error") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == error }
        // No progress dialog may be left showing, and the buy button must take clicks again.
        assertFalse(ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing })
        assertTrue(view<View>(R.id.buy_button).isClickable)
    }

    /** Half tickets cost nothing: one goes to the cart and the reservation form is filled. */
    private fun fillAFreeReservation() {
        // The first event's first group, second ticket type: price and tax set to zero before
        // startShop starts the server.
        data["events"].asJsonArray[0].asJsonObject["groups"].asJsonArray[0].asJsonObject["type"].asJsonArray[1].asJsonObject
            .apply { addProperty("price", 0.0); addProperty("tax", 0.0) }
        startShop()
        val event = ShopEventModel("10", "Rock Night", "rock-night", "")
        host.navController.navigate(R.id.frag_shop_tickets, TicketListFragmentArgs.Builder(event, "Passport", false, false).build().toBundle())
        idle()
        val sessions = view<RecyclerView>(R.id.recycler_sessions)
        waitFor("sessions") { sessions.childCount == 3 }
        // Of the three sessions, the second is picked.
        sessions.getChildAt(1).findViewById<View>(R.id.btn_session).performClick()
        val tickets = view<RecyclerView>(R.id.recycler_tickets)
        waitFor("tickets") { tickets.childCount == 3 }
        // One ticket of the third type goes to the cart.
        tickets.getChildAt(2).findViewById<View>(R.id.ds_ticket_plus).performClick()
        idle()
        view<View>(R.id.item_cart).performClick()
        waitFor("the reservation form") { host.findViewById<View>(R.id.cpf_step)?.visibility == View.VISIBLE }
        // The CPF is typed as digits only, without dots or dash.
        view<EditText>(R.id.cpf_edit).setText("11144477735")
    }
}
