/*
 * Checks the event list screen when it is opened by a category link or by SafeNavigator. The tests
 * cover paging through a category, the empty view, a list without a category, and reloading after
 * another state is picked in LocationActivity. Events of other states must stay out of the São
 * Paulo list.
 */
package com.prinotro.events.eventList

import android.app.Application
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import okhttp3.HttpUrl
import com.prinotro.base.navigation.DeepLinkNavigator
import com.prinotro.base.navigation.SafeNavigator
import com.prinotro.events.R
import com.prinotro.events.ScreenTest
import com.prinotro.events.location.model.Location
import com.prinotro.events.location.view.LocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventListTest : ScreenTest() {

    /**
     * Counts only the events adapter, the first one in the ConcatAdapter, and gives -1 while the
     * list is not there.
     */
    private val loaded get() =
        (host.findViewById<RecyclerView?>(R.id.recycler_event_list)?.adapter as ConcatAdapter?)?.adapters?.get(0)?.itemCount ?: -1

    @Test
    fun seeAllPagesThroughTheCategoryInTheState() {
        // Twenty-five copies of rock-festival with new ids, slugs and titles make 26 party events
        // for São Paulo, which is more than one page of 20.
        val events = data.getAsJsonArray("events")
        val party = events.first { it.asJsonObject["slug"].asString == "rock-festival" }.asJsonObject
        repeat(25) { i ->
            events.add(party.deepCopy().apply { addProperty("id", 900 + i); addProperty("slug", "party-$i"); addProperty("title", "Party $i") })
        }
        startServer()
        open("prinotro://events/list?slug=party")
        // All 26 show only after both pages have loaded.
        waitFor("both pages") { loaded == 26 }
        // request() takes recorded requests in order, so the first call reads the first page's
        // request and the second call reads the next one.
        val partyList: (HttpUrl) -> Boolean = { it.queryParameter("category") == "party" && it.queryParameter("size") == "20" }
        assertEquals("SP", request("/v2/events/search", partyList).requestUrl!!.queryParameter("state"))
        // The second page is asked for with page 21.
        assertEquals("21", request("/v2/events/search", partyList).requestUrl!!.queryParameter("page"))
        assertFalse("an event of Rio", shown("Samba Party"))
    }

    @Test
    fun aCategoryWithoutEventsInTheStateShowsTheEmptyView() {
        startServer()
        open("prinotro://events/list?slug=theater")
        waitFor("empty view") { view<View>(R.id.view_empty_event_list).visibility == View.VISIBLE }
        // The list adapter exists but holds nothing.
        assertEquals(0, loaded)
    }

    @Test
    fun aCategoryWithoutSlugListsAllEventsOfTheState() {
        startServer()
        open()
        // A null category opens the list with no filter, so all three São Paulo events load.
        SafeNavigator(DeepLinkNavigator(host.navController)).navigateToEventList(null)
        waitFor("São Paulo's three events") { host.navController.currentDestination?.id == R.id.frag_event_list && loaded == 3 }
    }

    @Test
    fun anotherStateReloadsTheListThere() {
        startServer()
        open("prinotro://events/list?slug=party")
        waitFor("São Paulo's party") { loaded == 1 && shown("Rock Festival") }
        // Tapping the header place starts LocationActivity for a result. The test builds the
        // picker from that intent, picks the RJ row and hands its result back to the host.
        view<View>(R.id.ds_header_place).performClick()
        idle()
        val started = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(LocationActivity::class.java, started.intent).setup().get()
        val states = picker.findViewById<ListView>(R.id.list_view_location)
        states.performItemClick(null, (0 until states.adapter.count).first { (states.adapter.getItem(it) as Location).abbr == "RJ" }, 0)
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // The list reloads for the new state: Rio's party appears, São Paulo's is gone and the
        // header names Rio de Janeiro.
        waitFor("Rio's party") { shown("Samba Party") }
        assertFalse(shown("Rock Festival"))
        assertTrue(shown("Rio de Janeiro"))
    }
}
