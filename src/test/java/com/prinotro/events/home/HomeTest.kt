/*
 * Checks the home tab of the main graph against the test server. It covers the highlights and
 * categories for the chosen state and navigation through see-all and the banner. It also covers
 * the empty and no-connection views, and a first start with no location, where refused permissions
 * lead to picking a state by hand in LocationActivity.
 */
package com.prinotro.events.home

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.events.R
import com.prinotro.events.ScreenTest
import com.prinotro.events.location.model.Location
import com.prinotro.events.location.view.LocationActivity
import com.prinotro.server.PrinotroServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTest : ScreenTest() {

    /**
     * These getters look the views up each time, because the host is replaced by open().
     */
    private val highlights get() = view<RecyclerView>(R.id.highlights_recycler)
    private val categories get() = view<RecyclerView>(R.id.events_recycler)

    @Test
    fun homeShowsTheChosenStatesHighlightsAndCategories() {
        startServer()
        open()
        waitFor("categories") { (categories.adapter?.itemCount ?: 0) > 0 }
        // The highlights request carries the state in lower case, although the preferences hold
        // "SP".
        assertEquals("sp", request("/v2/highlights").requestUrl!!.queryParameter("state"))
        // There is one highlight for São Paulo, and Hamlet, a Rio event, must not show.
        assertEquals(1, highlights.adapter!!.itemCount)
        assertTrue(shown("Rock Night"))
        assertFalse("an event of Rio", shown("Hamlet"))
        // The loading view is hidden once the data has arrived.
        assertEquals(View.GONE, view<View>(R.id.view_loading).visibility)

        // Shows has more events than the one the home lists: only its row links to all of them
        val seeAll = (0 until categories.childCount).map { categories.getChildAt(it).findViewById<View>(R.id.txt_see_all) }
            .filter { it.visibility == View.VISIBLE }
        assertEquals(1, seeAll.size)
        // See-all opens the event list, and popping back returns to home for the banner check.
        seeAll[0].performClick()
        waitFor("list") { host.navController.currentDestination?.id == R.id.frag_event_list }
        host.navController.popBackStack()
        idle()

        // the banner links to its event
        highlights.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_banner).performClick()
        // A click on the banner leads to the event details destination.
        waitFor("details") { host.navController.currentDestination?.id == R.id.frag_event_details }
    }

    @Test
    fun aStateWithoutEventsShowsTheEmptyView() {
        // AC has no events in the data, so home shows the empty view and hides the highlights,
        // while the no-connection view stays hidden.
        prefs.locationAbbr = "AC"
        startServer()
        open()
        waitFor("empty view") { view<View>(R.id.view_empty_event_list).visibility == View.VISIBLE }
        assertEquals(View.GONE, highlights.visibility)
        assertEquals(View.GONE, view<View>(R.id.view_no_connection).visibility)
    }

    @Test
    fun noServerShowsTheNoConnectionView() {
        startServer()
        // With the server stopped, requests fail and the no-connection view shows instead of the
        // empty one.
        PrinotroServer.stop()
        open()
        waitFor("no connection") { view<View>(R.id.view_no_connection).visibility == View.VISIBLE }
        assertEquals(View.GONE, view<View>(R.id.view_empty_event_list).visibility)
    }

    @Test
    fun firstStartWithoutLocationAsksToPickAState() {
        // The user is not yet located, so opening home asks for location permissions.
        prefs.userWasLocated = false
        startServer()
        open()
        // the location permissions are refused, so the state is picked by hand
        val asked = shadowOf(host).lastRequestedPermission
        // Every permission is answered with -1, PackageManager's denied value. The dialog that
        // follows offers the manual pick, and its positive button starts the picker.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { -1 })
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // The picker is started for a result. Picking RJ finishes it, and its result is then
        // handed back to the host.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(LocationActivity::class.java.name, started.intent.component!!.className)
        val picker = Robolectric.buildActivity(LocationActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<ListView>(R.id.list_view_location)
        val rio = (0 until list.adapter.count).first { (list.adapter.getItem(it) as Location).abbr == "RJ" }
        list.performItemClick(null, rio, 0)
        assertTrue(picker.isFinishing)
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // After the pick, Rio's events show, RJ is saved and the user counts as located.
        waitFor("Rio's events") { shown("Hamlet") }
        assertEquals("RJ", prefs.locationAbbr)
        assertTrue(prefs.userWasLocated)
    }
}
