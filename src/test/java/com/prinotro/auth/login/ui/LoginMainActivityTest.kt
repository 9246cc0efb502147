/*
 * Runs the Facebook login button through the Facebook SDK's own activity under Robolectric.
 * FacebookGraph answers as Facebook's app and PrinotroServer answers as the backend. The
 * facebookLogin helper hands each activity result back by hand: from LoginMainActivity to
 * FacebookActivity, from there to Facebook's app, and back the same way. The test then checks both
 * outcomes. A Facebook account linked to a stored user logs in and saves that user's id. An
 * account with no link opens CreateAccountActivity with the Facebook profile attached.
 */
package com.prinotro.auth.login.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.prinotro.auth.R
import com.prinotro.auth.login.model.data.FBUser
import com.prinotro.auth.startServer
import com.prinotro.auth.waitFor
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.server.FacebookGraph
import com.prinotro.server.PrinotroServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginMainActivityTest {

    @Before fun start() {
        startServer()
        FacebookGraph.start()
        // The SDK is initialised after both servers have started, and again in every test, on the
        // test's application context.
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
    }

    @After fun stop() {
        PrinotroServer.stop()
        FacebookGraph.stop()
    }

    /** Taps Continue with Facebook; in Facebook's app account [id] signs in, and the SDK's screen hands the answer back. */
    private fun facebookLogin(id: String): LoginMainActivity {
        val main = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btn_facebook_login).performClick()
        // Clicking the button makes the main activity start the SDK's login screen for a result,
        // and this reads that recorded intent.
        val login = shadowOf(main).nextStartedActivityForResult
        // The SDK activity is built from the recorded intent, and its calling activity is set to
        // the main screen before setup, so its result is aimed back at the main screen.
        val sdk = Robolectric.buildActivity(FacebookActivity::class.java, login.intent)
            .apply { shadowOf(get()).setCallingActivity(main.componentName) }.setup().get()
        val facebook = shadowOf(sdk).nextStartedActivityForResult
        // The SDK's request to Facebook's app is answered with RESULT_OK and the extras that
        // FacebookGraph.signIn builds for the given account id.
        shadowOf(sdk).receiveResult(facebook.intent, Activity.RESULT_OK, Intent().putExtras(FacebookGraph.signIn(id)))
        // Whatever result code and intent the SDK activity set are forwarded as they are, which is
        // how the main screen learns the outcome.
        shadowOf(main).receiveResult(login.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        return main
    }

    @Test
    fun linkedAccountLogsInAndUnlinkedOneFillsANewAccount() {
        val linked = facebookLogin("fb-1001")
        waitFor { linked.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(linked).resultCode)
        assertEquals("1", PreferencesHelper(linked).userId)

        val unlinked = facebookLogin("fb-2002")
        // The unlinked path does not finish the screen. Instead it starts another activity for a
        // result, so the test waits until one has been recorded.
        waitFor { shadowOf(unlinked).peekNextStartedActivityForResult() != null }
        val created = shadowOf(unlinked).nextStartedActivityForResult.intent
        assertEquals(CreateAccountActivity::class.java.name, created.component!!.className)
        // The Facebook profile travels as the parcelable extra "facebookUserData". The next line
        // compares its id, first name, last name and e-mail in that order.
        val user = created.getParcelableExtra<FBUser>("facebookUserData")!!
        assertEquals(listOf("fb-2002", "Davi", "Rocha", "davi@example.com"), listOf(user.userId, user.firstName, user.lastName, user.email))
    }
}
