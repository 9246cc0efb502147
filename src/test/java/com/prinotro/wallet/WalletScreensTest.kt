/*
 * Each test logs a user in with openWallet, which writes the user and tokens to preferences,
 * rebuilds the service and hosts the main graph in a bare AppCompatActivity. The helpers walk the
 * whole decor view tree and keep only the shown views, found by their text or resource entry name.
 * The server answers while the test waits, so settle alternates idling the main looper with real
 * sleeps. waitFor repeats short settles until the screen shows what is awaited.
 */
package com.prinotro.wallet

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.database.wallet.WalletDB
import com.prinotro.events.standInCameraUpdates
import com.prinotro.server.PrinotroServer
import com.prinotro.server.ServerStore
import com.prinotro.transfer.ui.TransferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The wallet's screens on the app's main navigation graph against the stand-in server: Ana
 * (user 1) holds tickets for Rock Night (one in each of its two sessions, the second resalable)
 * and Hamlet and has Carla's Rock Festival ticket pending for her. The graph starts at the wallet
 * tab (the events tab's screen is another area's).
 */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Unset until openWallet runs, hence the isInitialized checks before teardown.
     */
    private lateinit var host: ActivityController<AppCompatActivity>

    @Before
    fun start() {
        PrinotroServer.start()
        // Cleared before each test so wallet data stored by an earlier one does not carry over.
        WalletDB.clearDB(app)
    }

    @After
    fun stop() {
        if (::host.isInitialized) host.pause().stop().destroy()
        PrinotroServer.stop()
    }

    /** Logs the user in as the login screen leaves it, and opens the wallet tab's screen. */
    private fun openWallet(userId: Int, token: String, authToken: String) {
        PreferencesHelper(app).apply { this.userId = userId.toString(); this.token = token }
        // commit writes at once, so the token is in the preferences before the service is built on
        // the next line.
        app.getSharedPreferences("configs", Context.MODE_PRIVATE).edit().putString("authToken", authToken).commit()
        ServiceManager.buildService(app)
        // A second login in the same test first tears down the previous activity, so the decor
        // view searched by the helpers is the new one's.
        if (::host.isInitialized) host.pause().stop().destroy()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val navHost = NavHostFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, navHost)
            .setPrimaryNavigationFragment(navHost).commitNow()
        // The start destination is changed before the graph is set, because setting the graph
        // navigates to its start destination.
        navHost.navController.graph = navHost.navController.navInflater.inflate(R.xml.nav_main)
            .apply { setStartDestination(R.id.nav_wallet) }
        settle()
    }

    private fun navHost() = host.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()


    /** Runs the main thread until the server has answered and the lists are drawn. */
    private fun settle(ms: Long = 1500) {
        // The default 1500 ms is 30 steps: idleFor moves the paused looper's clock on 50 ms and
        // runs the tasks due by then, and the real sleep lets work on other threads go on.
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            left -= 50
        }
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * isShown is true only for a visible view whose ancestors are all visible and attached.
     */
    private fun shown(root: View = host.get().window.decorView) = views(root).filter { it.isShown }

    private fun texts(root: View = host.get().window.decorView) = shown(root).mapNotNull { (it as? TextView)?.text?.toString() }

    /**
     * id > 0 skips views with no id (View.NO_ID is -1) before the entry name is looked up.
     */
    private fun byId(name: String, root: View = host.get().window.decorView) =
        shown(root).filter { it.id > 0 && it.resources.getResourceEntryName(it.id) == name }

    /** Runs the main thread until the screen shows what is awaited (the server answers). */
    private fun waitFor(what: String, shows: () -> Boolean) {
        // Up to 60 checks with 200 ms settles between them, about 12 s of looper time; failing
        // lists the shown texts so the message tells what the screen had.
        repeat(60) { if (shows()) return; settle(200) }
        fail("$what not shown; the screen shows ${texts()}")
    }

    private fun tapText(text: String) {
        waitFor(text) { text in texts() }
        val view = shown().first { (it as? TextView)?.text?.toString() == text }
        // The text view itself may not take taps, so the tap goes to its nearest clickable
        // ancestor; first throws if there is none.
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        settle()
    }

    @Test
    fun transferredTicketWaitsForTheReceiverWhoAcceptsIt() {
        openWallet(1, "user-token-ana", "auth-ana-1")
        tapText("Hamlet")
        waitFor("the transfer button") { byId("btn_share_ticket").isNotEmpty() }
        byId("btn_share_ticket").single().performClick()
        settle()

        // The transfer screen, started for a result: a typed e-mail goes back to the tickets.
        val asked = shadowOf(host.get()).nextStartedActivityForResult
        assertEquals(TransferActivity::class.java.name, asked.intent.component?.className)
        // Robolectric only records the start, so the transfer screen is built here from the
        // recorded intent.
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, asked.intent).setup()
        settle()
        transfer.get().findViewById<TextView>(com.prinotro.transfer.R.id.txt_search).text = "carla@example.com"
        transfer.get().findViewById<View>(com.prinotro.transfer.R.id.btn_send_by_email).performClick()
        // Sending by e-mail finishes the transfer screen at once, and its result is then handed to
        // the wallet by hand.
        assertTrue(transfer.get().isFinishing)
        shadowOf(host.get()).receiveResult(asked.intent, shadowOf(transfer.get()).resultCode, shadowOf(transfer.get()).resultIntent)
        settle()
        // The server now holds a pending transfer for ticket 502.
        assertEquals("pending", PrinotroServer.store.pendingTransfer(502)?.status)
        waitFor("the pending ticket") { TicketPendingCode in texts() }

        // Carla sees it among her pending transfers and accepts it.
        openWallet(3, "user-token-carla", "auth-carla-1")
        waitFor("Ana's transfer") { byId("btn_accept_ticket").isNotEmpty() }
        byId("btn_accept_ticket").single().performClick()
        waitFor("Hamlet in Carla's events") { byId("btn_accept_ticket").isEmpty() && "Hamlet" in texts() }
        assertEquals(3, PrinotroServer.store.ticket(502)?.ownerId)
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun anEventsTicketShowsItsCodeAsAQRCode() {
        openWallet(1, "user-token-ana", "auth-ana-1")
        tapText("Hamlet")
        waitFor("the ticket") { "TK-502" in texts() }
        val qr = ((byId("img_qr_code").single() as ImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // The bitmap's ARGB pixels become luminance for ZXing, which binarizes them and decodes
        // the QR code; decode throws when it finds none.
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals("TK-502", read.text)
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun aReceivedTicketIsReturnedToItsSender() {
        openWallet(1, "user-token-ana", "auth-ana-1")
        tapText("Samba Party")
        waitFor("the return button") { byId("btn_return_ticket").isNotEmpty() }
        byId("btn_return_ticket").single().performClick()
        waitFor("the wallet without Samba Party") { "Hamlet" in texts() && "Samba Party" !in texts() }
        assertEquals(2, PrinotroServer.store.ticket(505)?.ownerId)
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun anEventsSessionShowsItsOwnTicketWhichSellsOnTheResaleLink() {
        openWallet(1, "user-token-ana", "auth-ana-1")
        tapText("Rock Night")
        waitFor("Rock Night's two sessions") { byId("text_date").size == 2 }
        // The later session's date, the last of the two, is tapped by its text.
        tapText((byId("text_date").last() as TextView).text.toString())
        waitFor("the later session's ticket only") { byId("txt_ticket_name").map { (it as TextView).text.toString() } == listOf("Half") }
        byId("btn_sell_ticket").single().performClick()
        settle()
        // The view intent's data combines the event slug and the ticket code.
        assertEquals("https://resale.example/rock-night/TK-501", shadowOf(host.get()).nextStartedActivity?.dataString)
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun pendingTransfersComeFromEveryPage() {
        // Three transfers are added to the server store before user 3 logs in; the wallet must
        // show an accept button for each.
        listOf(500, 501, 502).forEach { PrinotroServer.store.transfers.add(ServerStore.Transfer(910 + it, it, 1, 3)) }
        openWallet(3, "user-token-carla", "auth-carla-1")
        waitFor("three transfers") { byId("btn_accept_ticket").size == 3 }
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun theTicketsMenusEventPageOpensTheEventsDetails() {
        standInCameraUpdates()
        openWallet(1, "user-token-ana", "auth-ana-1")
        tapText("Hamlet")
        waitFor("the options button") { byId("btn_options").isNotEmpty() }
        byId("btn_options").single().performClick()
        settle()
        // The menu shows in a popup window over the screen; its list clicks the item the user taps.
        val menu = views(WindowManagerGlobal.getInstance().windowViews.last()).filterIsInstance<ListView>().single()
        val row = (0 until menu.childCount).first { views(menu.getChildAt(it)).any { v -> (v as? TextView)?.text == "Event page" } }
        // performItemClick calls the list's item click listener as a tap on that row would.
        menu.performItemClick(menu.getChildAt(row), row, menu.getItemIdAtPosition(row))
        // Both the destination and the title shown are awaited, so the test passes only once the
        // details for Hamlet have loaded.
        waitFor("Hamlet's details") { navHost().navController.currentDestination?.id == R.id.frag_event_details &&
            byId("txt_event_title").map { (it as TextView).text.toString() } == listOf("Hamlet") }
    }

    private companion object {
        const val TicketPendingCode = "12345.ABCDE.00000.00000"
    }
}
