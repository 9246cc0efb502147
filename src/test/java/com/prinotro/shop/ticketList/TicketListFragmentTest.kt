/*
 * Robolectric tests open the ticket list in GraphHost's navigation graph against PrinotroServer,
 * started from a temp copy of its data file with each "open" replaced by "available". Every test
 * starts the server before building the service and navigating, then uses waitFor until the lists
 * hold the awaited rows. The server is stopped after each test.
 */
package com.prinotro.shop.ticketList

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.prinotro.base.ServiceManager
import com.prinotro.base.model.ShopEventModel
import com.prinotro.server.PrinotroServer
import com.prinotro.shop.R
import com.prinotro.shop.ticketList.ui.TicketListFragmentArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.prinotro.events.GraphHost
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketListFragmentTest {

    @After
    fun stop() = PrinotroServer.stop()

    /**
     * Each of up to 100 rounds idles the paused main looper, checks, and sleeps 50 ms so work on
     * other threads can go on.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        // After those rounds the condition is checked once more; false fails the test with "timed
        // out".
        check(check()) { "timed out" }
    }

    @Test
    fun listsSessionsAndTicketsAndFillsTheCart() {
        // The shop sells only what the server marks "available"
        val data = PrinotroServer.dataFile.readText().replace("\"open\"", "\"available\"")
        // The edited text goes to a temp file, deleted when the JVM exits, so the server's own
        // data file stays as it is.
        PrinotroServer.start(File.createTempFile("server", ".json").apply { deleteOnExit(); writeText(data) })
        val app: Application = ApplicationProvider.getApplicationContext()
        ServiceManager.buildService(app)

        val host = Robolectric.buildActivity(GraphHost::class.java).setup().get()
        val nav = (host.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        val event = ShopEventModel("10", "Rock Night", "rock-night", "")
        nav.navigate(R.id.frag_shop_tickets, TicketListFragmentArgs.Builder(event, "Passport", false, false).build().toBundle())
        shadowOf(Looper.getMainLooper()).idle()

        // two dated sessions and the passport one (first, as passportAtBottom is false)
        val sessions = host.findViewById<RecyclerView>(R.id.recycler_sessions)
        // Both counts are awaited because the adapter may hold the rows before layout has made the
        // child views that getChildAt below needs.
        waitFor { sessions.adapter?.itemCount == 3 && sessions.childCount == 3 }
        // Child 0 is the passport session, so child 1 is the first dated one.
        sessions.getChildAt(1).findViewById<android.view.View>(R.id.btn_session).performClick()

        // group "Floor", then its tickets Full and Half
        val tickets = host.findViewById<RecyclerView>(R.id.recycler_tickets)
        waitFor { tickets.adapter?.itemCount == 3 && tickets.childCount == 3 }
        // Child 0 is the group header, so child 1 is the Full ticket; one tap puts one in the
        // cart.
        tickets.getChildAt(1).findViewById<android.view.View>(R.id.ds_ticket_plus).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("1 ticket", host.findViewById<TextView>(R.id.lbl_cart_quantity).text.toString())
        // One Full ticket, in the Brazilian real format with a comma before the cents.
        assertEquals("R$ 110,00", host.findViewById<TextView>(R.id.lbl_cart_value).text.toString())
    }

    @Test
    fun theSessionsComeBackWhenTheScreenResumes() {
        val data = PrinotroServer.dataFile.readText().replace("\"open\"", "\"available\"")
        PrinotroServer.start(File.createTempFile("server", ".json").apply { deleteOnExit(); writeText(data) })
        ServiceManager.buildService(ApplicationProvider.getApplicationContext<Application>())
        val controller = Robolectric.buildActivity(GraphHost::class.java).setup()
        val nav = (controller.get().supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        val event = ShopEventModel("10", "Rock Night", "rock-night", "")
        nav.navigate(R.id.frag_shop_tickets, TicketListFragmentArgs.Builder(event, "Passport", false, false).build().toBundle())
        shadowOf(Looper.getMainLooper()).idle()
        val sessions = controller.get().findViewById<RecyclerView>(R.id.recycler_sessions)
        waitFor { sessions.adapter?.itemCount == 3 }

        // the screen is turned off and on: the view stays, the list is cleared and loaded again
        controller.pause().stop().start().resume()
        // The RecyclerView found before the pause is read again, so this passes only when that
        // same view shows the three sessions after resume.
        waitFor { sessions.adapter?.itemCount == 3 }
    }
}
