/*
 * Tests SafeNavigator wrapped around DeepLinkNavigator on a real NavController. The graph has four
 * destinations with ids 1 to 4, each with one deep link, and starts at 1. ScreenNavigator accepts
 * every navigation and keeps the last NavOptions, so the tests can read both where a link landed,
 * through the controller's back stack, and which animations were requested. A link that no
 * destination matches must reach the exception handler and leave the back stack where it was.
 */
package com.prinotro.base.navigation

import android.app.Application
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.prinotro.base.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafeNavigatorTest {

    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        /**
         * Overwritten on every navigate call, so it reflects only the most recent navigation.
         */
        var lastOptions: NavOptions? = null
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination {
            lastOptions = navOptions
            return destination
        }
    }

    private val screens = ScreenNavigator()
    /**
     * Only the navigator is registered before the graph is built, since each destination is
     * created from it.
     */
    private val controller = NavController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(screens)
        graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).also { graph ->
            listOf("prinotro://home", "prinotro://event/{eventId}", "prinotro://events/list?slug={slug}", "prinotro://search/{term}")
                .forEachIndexed { index, link ->
                    graph.addDestination(screens.createDestination().apply { id = index + 1; addDeepLink(link) })
                }
            // The start destination is id 1, the first link in the list.
            graph.setStartDestination(1)
        }
    }
    /**
     * SafeNavigator wraps DeepLinkNavigator, which works on the controller built above.
     */
    private val navigator = SafeNavigator(DeepLinkNavigator(controller))

    /**
     * The id and arguments of the top back-stack entry. It fails if nothing is on the stack.
     */
    private fun current() = controller.currentBackStackEntry!!.let { it.destination.id to it.arguments }

    @Test
    fun linksReachTheirScreensWithTheirArguments() {
        navigator.navigateToEventDetails(42)
        assertEquals(2 to "42", current().let { it.first to it.second?.getString("eventId") })
        navigator.navigateToEventDetails("summer-fest")
        assertEquals(2 to "summer-fest", current().let { it.first to it.second?.getString("eventId") })
        navigator.navigateToEventList("rock")
        assertEquals(3 to "rock", current().let { it.first to it.second?.getString("slug") })
        navigator.navigateToSearch("samba")
        assertEquals(4 to "samba", current().let { it.first to it.second?.getString("term") })
        // lastOptions comes from the last navigation, to search, so these two assertions check the
        // animations on that call.
        assertEquals(R.anim.slide_in_right, screens.lastOptions?.enterAnim)
        assertEquals(R.anim.slide_out_right, screens.lastOptions?.popExitAnim)
    }

    @Test
    fun aSearchTermWithASlashArrivesWhole() {
        // A slash inside the term must not split the path. The whole "ac/dc" arrives in term and
        // still matches destination 4.
        navigator.navigateToSearch("ac/dc")
        assertEquals(4 to "ac/dc", current().let { it.first to it.second?.getString("term") })
    }

    @Test
    fun aLinkNoScreenTakesGoesToTheExceptionHandler() {
        val failures = mutableListOf<Exception>()
        navigator.setExceptionHandlerAction { failures.add(it) }

        // None of the four links in the graph is a wallet link, so this navigation has nowhere to
        // go.
        navigator.navigateToWallet()

        assertEquals(1, failures.size)
        // The failed navigation leaves the start destination, id 1, on top of the back stack.
        assertEquals(1, current().first)
    }
}
