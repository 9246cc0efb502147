/*
 * Checks the search destination of the main nav graph: a typed term lists hits and one opens, a
 * term without hits says so, opened events come back as recent, and a search link searches its
 * term. The tests navigate the host to the search screen and read its label text and result list
 * directly.
 */
package com.prinotro.search

import android.app.Application
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.events.ScreenTest
import com.prinotro.design.ui.editText.DSEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchTest : ScreenTest() {

    /**
     * Getters, so every read finds the view in its current state.
     */
    private val label get() = view<TextView>(R.id.txt_list_desc).text.toString()
    private val results get() = view<RecyclerView>(R.id.search_list)

    /** Types after the field's first, skipped, debounced value (the empty text it opens with). */
    private fun type(term: String) {
        // A real pause on the test thread before the text changes.
        Thread.sleep(700)
        view<DSEditText>(R.id.edt_search).editText.setText(term)
    }

    @Test
    fun aTypedTermFindsEventsAndOneOpens() {
        startServer()
        open()
        host.navController.navigate(R.id.nav_search)
        idle()
        type("rock")
        waitFor("results") { label == "2 events found" && results.childCount == 2 }
        // The typed text goes to the server as the term query parameter.
        request("/events/search") { it.queryParameter("term") == "rock" }
        results.getChildAt(0).performClick()
        waitFor("details") { host.navController.currentDestination?.id == R.id.frag_event_details }
    }

    @Test
    fun aTermWithoutHitsSaysSo() {
        startServer()
        open()
        host.navController.navigate(R.id.nav_search)
        idle()
        type("opera")
        waitFor("no results") { label == "No events found" }
    }

    @Test
    fun openedEventsAreListedAsRecent() {
        startServer()
        open("prinotro://event/11")
        waitFor("details") { view<TextView>(com.prinotro.events.R.id.txt_event_title).text == "Jazz Evening" }
        host.navController.navigate(R.id.nav_search)
        idle()
        // Before any search the label names recent events instead of a count.
        assertEquals(app.getString(R.string.recent_events), label)
        waitFor("recent row") { shown("Jazz Evening") }
    }

    @Test
    fun aSearchLinkSearchesItsTermAsText() {
        startServer()
        open("prinotro://search/jazz")
        waitFor("results") { label == "1 event found" && shown("Jazz Evening") }
        val search = request("/events/search").requestUrl!!
        assertEquals("jazz", search.queryParameter("term"))
        // A link's term is sent as text only, with no type parameter.
        assertNull(search.queryParameter("type"))
    }
}
