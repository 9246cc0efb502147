/*
 * Runs the app under Robolectric against a local PrinotroServer, which is started before each test
 * and stopped after it. open launches Main with an optional link, checks that Main finishes, then
 * builds HostActivity from the intent that Main started. tap clicks a view, and it and open then
 * call waitFor with an always-true condition. The tests cover a tab link, the login gate on the
 * wallet tab and push notifications.
 */
package com.prinotro.app

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.prinotro.auth.login.ui.LoginMainActivity
import com.prinotro.auth.startServer
import com.prinotro.auth.waitFor
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.server.PrinotroServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/** The app as the launcher or a link starts it: Main hands on to HostActivity and its tabs. */
@RunWith(RobolectricTestRunner::class)
class HostActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Lets the tests set the located flag and the login fields directly, before any screen acts on
     * them.
     */
    private val prefs = PreferencesHelper(app)
    private lateinit var host: ActivityController<HostActivity>
    /**
     * These getters read from the current host each time, so they reflect it after a pause, a
     * resume or a navigation.
     */
    private val bar get() = host.get().findViewById<BottomNavigationView>(R.id.bottom_navigation_bar)
    private val nav get() = (host.get().supportFragmentManager.findFragmentById(R.id.fragment_nav_host) as NavHostFragment).navController
    private val shown get() = nav.currentDestination?.id

    @Before fun start() {
        prefs.userWasLocated = true
        startServer()
    }

    @After fun stop() = PrinotroServer.stop()

    private fun open(link: String? = null) {
        // A null link gives a VIEW intent with no data, which acts like a plain launch.
        val main = Robolectric.buildActivity(Main::class.java, Intent(Intent.ACTION_VIEW, link?.let(Uri::parse))).setup().get()
        // Main must finish itself after handing on.
        assertTrue(main.isFinishing)
        // HostActivity is built from the exact intent Main started, so any link arrives as Main
        // passed it on.
        host = Robolectric.buildActivity(HostActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup()
        waitFor { true }
    }

    private fun tap(id: Int) = host.get().findViewById<View>(id).performClick().also { waitFor { true } }

    @Test
    fun tabLinkHelpAndSecondLevelScreens() {
        open("prinotro://main?tab=search")
        assertEquals(R.id.nav_search, shown)
        // The link is expected to be gone from the host's intent once the search tab shows. The
        // pause and resume below then check that the tab stays on events instead of returning to
        // search.
        assertNull(host.get().intent.data)
        tap(R.id.nav_events)
        host.pause().resume()
        waitFor { true }
        assertEquals(R.id.nav_events, shown)

        tap(R.id.nav_help)
        // Help is not a tab, so the selection stays on events. A log line under that tag starting
        // with "conversations" is what shows the chat was opened.
        assertEquals(R.id.nav_events, bar.selectedItemId)
        assertTrue(ShadowLog.getLogsForTag("Freshchat").any { it.msg.startsWith("conversations") })

        // An event link opens a second-level screen, so the bottom bar must hide, then come back
        // after navigateUp.
        nav.navigate(Uri.parse("prinotro://event/999"))
        waitFor { bar.visibility == View.GONE }
        nav.navigateUp()
        waitFor { bar.visibility == View.VISIBLE }
    }

    @Test
    fun gatedTabsOpenOnlyAfterTheGate() {
        open()
        tap(R.id.nav_wallet)
        // While logged out, tapping the wallet starts the login screen for a result instead of
        // switching tabs.
        val login = shadowOf(host.get()).nextStartedActivityForResult.intent
        assertEquals(LoginMainActivity::class.java.name, login.component?.className)
        // Cancelling the login must leave the events tab both shown and selected.
        shadowOf(host.get()).receiveResult(login, Activity.RESULT_CANCELED, null)
        waitFor { true }
        assertEquals(R.id.nav_events, shown)
        assertEquals(R.id.nav_events, bar.selectedItemId)

        // With a user id and token stored, the same tap now opens the wallet tab.
        prefs.userId = "1"
        prefs.token = "user-token-ana"
        tap(R.id.nav_wallet)
        waitFor { shown == R.id.nav_wallet }
        assertEquals(R.id.nav_wallet, bar.selectedItemId)
    }

    @Test
    fun pushShowsANotificationThatOpensTheApp() {
        val service = Robolectric.setupService(FirebaseService::class.java)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // A message carrying only data posts no notification.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("type", "data only") }))
        assertEquals(0, notifications.allNotifications.size)

        // A message with notification keys posts exactly one notification, and its body becomes
        // the text.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.body", "Doors open at 8") }))
        val shown = notifications.allNotifications.single()
        assertEquals("Doors open at 8", shadowOf(shown).contentText)
        val opens = shadowOf(shown.contentIntent)
        assertEquals(HostActivity::class.java.name, opens.savedIntent.component?.className)
        // Android 12 and later require a PendingIntent to state its mutability, and this one must
        // be immutable.
        assertTrue(opens.isImmutable)
    }
}
