package com.prinotro.shop

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import com.prinotro.events.ScreenTest
import com.prinotro.server.PrinotroServer
import com.prinotro.shop.insertCreditCard.model.data.CreditCard
import com.prinotro.shop.payment.PaymentFragmentArgs
import com.prinotro.shop.payment.TicketsData
import com.prinotro.shop.ticketList.helpers.enums.ShopStatus
import com.prinotro.shop.ticketList.helpers.toPayment
import com.prinotro.shop.ticketList.model.data.Ticket
import com.prinotro.shop.ticketList.model.data.TicketDate
import com.prinotro.shop.ticketList.model.data.TicketGroup
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The shop's screens in the main graph, with Ana logged in, against the stand-in server. */
abstract class ShopScreenTest : ScreenTest() {

    fun startShop() {
        prefs.userId = "1"; prefs.token = "user-token-ana"; prefs.authToken = "auth-ana-1"
        prefs.name = "Ana"; prefs.lastName = "Souza"; prefs.email = "ana@example.com"
        prefs.ddi = "55"; prefs.phone = "11987654321"; prefs.verified = true; prefs.verified2FA = true
        prefs.zip = "01001000"; prefs.street = "Rua A"; prefs.number = "10"; prefs.district = "Centro"
        prefs.city = "São Paulo"; prefs.state = "SP"
        startServer()
        open()
    }

    /** Pays with [card] in [installments] for one Floor/Full ticket of Rock Night (R$ 110,00). */
    fun payWith(card: CreditCard, installments: Int = 1) {
        openPayment(card)
        view<android.widget.Spinner>(R.id.installments_spinner).setSelection(installments - 1)
        idle()
        view<android.view.View>(R.id.buy_button).performClick()
    }

    /** Opens the payment of one Floor/Full ticket of Rock Night, as the ticket list hands it on. */
    fun openPayment(card: CreditCard) {
        val floor = TicketGroup("1", "Floor", ShopStatus.AVAILABLE)
        val full = Ticket("1001", "Full", ShopStatus.AVAILABLE, "Full price", TicketDate("101", dateTime = "10/03 21:00"),
            floor, "", 4, 1, 100.0, 10.0, emptyList(), false, 1)
        val tickets = TicketsData().apply { add(floor.toPayment().apply { type = arrayListOf(full.toPayment()) }) }
        val args = PaymentFragmentArgs.Builder(tickets, 1, 110f, "Rock Night", "10", null, "rock-night", false, card).build()
        host.navController.navigate(R.id.frag_shop_payment, args.toBundle())
        idle()
        val spinner = view<android.widget.Spinner>(R.id.installments_spinner)
        waitFor("installments") { spinner.count == 3 }
    }

    fun card(number: String, cvv: String) = CreditCard(number, "ANA SOUZA", "08/30", cvv, "111.444.777-35")

    /** Runs the activity the screen started for a result until it finishes, and hands its result back. */
    fun runStarted(): Activity {
        lateinit var started: org.robolectric.shadows.ShadowActivity.IntentForResult
        waitFor("an activity started") { shadowOf(host).peekNextStartedActivityForResult()?.also { started = it } != null }
        shadowOf(host).nextStartedActivityForResult
        val activity = launch(started.intent)
        waitFor("a result") { activity.isFinishing }
        shadowOf(host).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        idle()
        return activity
    }

    /** Starts the activity an intent names, the intent passed through a parcel as the system does. */
    fun launch(intent: Intent): Activity {
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val delivered = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }
        parcel.recycle()
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, delivered).setup().get()
    }

    fun ticketsOf(userId: Int) = PrinotroServer.store.tickets.filter { it.ownerId == userId }
}
