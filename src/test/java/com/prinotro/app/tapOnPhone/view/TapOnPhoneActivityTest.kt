/*
 * Tests the tap-on-phone payment screen, started from a deep link, under Robolectric, reading its
 * Compose semantics tree instead of Android views. Each test sets the NFC state, opens the
 * activity through setup() and then polls with waitFor, which runs the main looper on test time
 * and sleeps briefly in real time until an expected string resource shows. Tests that need the
 * backend start PrinotroServer and set TapOnPhone.approve first. reset clears both after every
 * test, so no test carries that state into the next.
 */
package com.prinotro.app.tapOnPhone.view

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import com.prinotro.server.PrinotroServer
import com.prinotro.ticketbooth.R
import com.zaldefen.taponphone.TapOnPhone
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Each test runs on a plain android.app.Application, not on an application class of the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TapOnPhoneActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val link = "prinotro://taponphone?apiKey=k1&eventId=e1&userId=u1&userToken=t1&userJwt=j1" +
        "&transactionId=tx1&paymentType=debit&amount=120.50&installments=1"

    private val serverLink = link.replace("eventId=e1&userId=u1&userToken=t1", "eventId=10&userId=1&userToken=user-token-ana")

    @After
    fun reset() {
        // This runs even in tests that never started the server or touched approve, so the next
        // test always begins from a stopped server and approve set to false.
        TapOnPhone.approve = false
        PrinotroServer.stop()
    }

    private fun nfc(enabled: Boolean) {
        // The feature is declared before getDefaultAdapter is called, so an adapter exists and its
        // shadow can switch NFC on or off.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(enabled)
    }

    private fun start(uri: String): ActivityController<TapOnPhoneActivity> =
        Robolectric.buildActivity(TapOnPhoneActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup()

    /**
     * Takes the first view under the decor view that is a RootForTest, which is the Compose host.
     * It throws if the screen has no Compose content.
     */
    private fun root(activity: TapOnPhoneActivity) =
        ((activity.window.decorView as ViewGroup).allViews.first { it is RootForTest } as RootForTest).semanticsOwner.rootSemanticsNode

    private fun texts(activity: TapOnPhoneActivity): List<String> {
        // Collects text depth-first from unmerged nodes. It reads only the Text property, so
        // content descriptions are not included.
        fun walk(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::walk)
        return walk(root(activity))
    }

    private fun click(activity: TapOnPhoneActivity, text: String) {
        // Matching is exact and case-sensitive, and the first match depth-first wins. If no node
        // matches, or the match has no OnClick action, the call throws instead of returning
        // quietly.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull(::find)
        find(root(activity))!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun waitFor(activity: TapOnPhoneActivity, text: Int) {
        val wanted = app.getString(text)
        // Polls 200 times, advancing 10 ms of looper time and sleeping 10 ms each round. That
        // gives the screen about two seconds, both simulated and real, to show the text.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (wanted in texts(activity)) return
            Thread.sleep(10)
        }
        throw AssertionError("'$wanted' not shown; screen: ${texts(activity)}")
    }

    @Test
    fun goodLinkEndsOnFailureWithTheSdkMessage() {
        nfc(true)
        val activity = start(link).get()
        waitFor(activity, R.string.code_42_message)
        assertTrue(app.getString(R.string.failure_title) in texts(activity))
    }

    @Test
    fun missingParameterFailsAtOnce() {
        nfc(true)
        val activity = start(link.replace("&userJwt=j1", "")).get()
        // A single idle() with no waiting, so the failure text must already be on screen once
        // queued main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.getString(R.string.failure_text) in texts(activity))
    }

    @Test
    fun nfcOffShowsNfcScreenAndResumesWhenTurnedOn() {
        nfc(false)
        val controller = start(link)
        val activity = controller.get()
        waitFor(activity, R.string.rfid_disabled_title)
        click(activity, app.getString(R.string.rfid_disabled_activate))
        // The button must ask the system for the NFC settings screen. The test then turns NFC on
        // and does pause/resume, as when the user comes back from settings.
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        nfc(true)
        controller.pause().resume()
        waitFor(activity, R.string.code_42_message)
    }

    @Test
    fun approvedPaymentIsAssociatedThenSuccessCloses() {
        PrinotroServer.start()
        TapOnPhone.approve = true
        nfc(true)
        val activity = start(serverLink).get()
        waitFor(activity, R.string.success_title)
        val sale = PrinotroServer.store.sales.single()
        assertEquals("tx1", sale["transactionId"])
        assertEquals("approved", sale["status"])
        // Reads the request the server recorded. The link's paymentType=debit must reach the
        // server as wallet.cardType "debitCard".
        val body = JSONObject(PrinotroServer.takeRequest().body.readUtf8())
        assertEquals("debitCard", body.getJSONObject("wallet").getString("cardType"))
        // Advances five seconds of looper time. The success screen must finish itself within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusedOrDeclinedAssociationEndsOnFailure() {
        PrinotroServer.start()
        TapOnPhone.approve = true
        nfc(true)
        // Three launches in a row. An unknown token fails and stores no sale, the first valid
        // launch succeeds, and launching the same link again fails. The final assertion shows that
        // the repeat is stored as "declined".
        waitFor(start(serverLink.replace("user-token-ana", "nobody")).get(), R.string.failure_text)
        waitFor(start(serverLink).get(), R.string.success_title)
        waitFor(start(serverLink).get(), R.string.failure_text)
        assertEquals(listOf("approved", "declined"), PrinotroServer.store.sales.map { it["status"] })
    }
}
