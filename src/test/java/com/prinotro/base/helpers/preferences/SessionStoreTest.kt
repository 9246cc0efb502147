/*
 * Checks the session kept by PreferencesHelper. Logging out through EmptyVM clears the user,
 * resets ddi to "55", keeps the recent events and tells a registered LogoutListener. Saving a user
 * that has no tokens updates the profile fields but keeps the id and tokens. The recent-events
 * list holds at most five entries, newest first, with no duplicates.
 */
package com.prinotro.base.helpers.preferences

import android.app.Application
import com.prinotro.base.model.RecentEvent
import com.prinotro.base.shared.empty.EmptyVM
import com.prinotro.base.shared.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionStoreTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesHelper(app)

    @Test
    fun logoutEndsTheSessionAndTellsTheListener() {
        preferences.saveUser(User(userId = "7", token = "t1", authToken = "a1", name = "Ana", lastName = "Lima", ddi = "351"))
        preferences.addEventToRecent(RecentEvent(id = "1"))
        var logouts = 0
        // register() is called before logout, otherwise the counter stays at 0.
        LogoutListener(app) { logouts++ }.register()

        EmptyVM(app).logout()

        assertEquals(1, logouts)
        val user = preferences.loggedUser
        assertEquals(listOf("", "", "", ""), listOf(user.userId, user.token, user.authToken, user.name))
        // After logout, ddi falls back to "55" instead of keeping "351" or becoming empty.
        assertEquals("55", user.ddi)
        // Logout does not touch recent events, so the single event added before it is still there.
        assertEquals(1, preferences.recentEvents.size)
    }

    @Test
    fun savedUserWithoutTokensKeepsTheSession() {
        preferences.saveUser(User(userId = "7", token = "t1", authToken = "a1", name = "Ana"))
        // This user has no id or tokens, so the next lines show the earlier id and tokens kept
        // while name, e-mail and verified are replaced.
        preferences.saveUser(User(name = "Bia", email = "bia@example.com", verified = true))

        val user = preferences.getLoggedUser()
        assertEquals(listOf("7", "t1", "a1", "Bia", "bia@example.com"),
            listOf(user.userId, user.token, user.authToken, user.name, user.email))
        assertEquals(true, user.verified)
        // Neither save set a last name, so the full name is the name, a space, then nothing.
        assertEquals("Bia ", preferences.getFullName())
    }

    @Test
    fun recentEventsKeepTheLastFiveNewestFirst() {
        (1..6).forEach { preferences.addEventToRecent(RecentEvent(id = "$it")) }
        // Adding id 4 again moves it to the front instead of duplicating it. The list of five,
        // [6,5,4,3,2] after the loop, becomes [4,6,5,3,2].
        preferences.addEventToRecent(RecentEvent(id = "4"))

        assertEquals(listOf("4", "6", "5", "3", "2"), preferences.getRecentEvents().map { it.id })
    }
}
