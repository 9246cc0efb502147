package com.prinotro.events.eventDetails

import android.app.Application
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.events.R
import com.prinotro.events.ScreenTest
import com.prinotro.server.PrinotroServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventDetailsTest : ScreenTest() {

    private val title get() = view<TextView>(R.id.txt_event_title).text.toString()

    @Test
    fun anEventLinkOpensItWithSessionsAndTheStoreLink() {
        startServer()
        open("prinotro://event/10")
        waitFor("details") { title == "Rock Night" }
        assertEquals(2, view<RecyclerView>(R.id.event_details_sessions_recycler).adapter!!.itemCount)
        assertEquals("Norte Produções", view<TextView>(R.id.txt_planner_name).text.toString())
        assertEquals("São Paulo - SP", view<TextView>(R.id.txt_address_city_state).text.toString())
        assertEquals("10", prefs.recentEvents.first().id)

        waitFor("buy button") { view<Button>(R.id.btn_top_shop).isEnabled }
        view<Button>(R.id.btn_top_shop).performClick()
        assertEquals("https://embedstore.tickets.example/tickets/shop.android/event/10",
            shadowOf(host).nextStartedActivity.dataString)
    }

    @Test
    fun aSlugLinkOpensTheEventByItsLink() {
        data.getAsJsonArray("events")[2].asJsonObject.getAsJsonArray("sessions")[0].asJsonObject
            .addProperty("status", "soldout")
        startServer()
        open("prinotro://event/hamlet")
        waitFor("details") { title == "Hamlet" }
        assertTrue(request("/v2/events/link/hamlet").method == "GET")
        // no session is on sale
        assertEquals(false, view<Button>(R.id.btn_bottom_shop).isEnabled)
    }

    @Test
    fun theLoggedUserSeesTheTicketsHeld() {
        prefs.userId = "1"
        prefs.token = "user-token-ana"
        prefs.authToken = "auth-ana-1"
        startServer()
        open("prinotro://event/10")
        waitFor("tickets") { view<TextView>(R.id.txt_total_purchased_tickets).text.contains("2") }
    }

    @Test
    fun noServerShowsTheConnectionWarning() {
        startServer()
        PrinotroServer.stop()
        open("prinotro://event/10")
        waitFor("warning") { shown(app.getString(R.string.no_internet_connection)) }
    }
}
