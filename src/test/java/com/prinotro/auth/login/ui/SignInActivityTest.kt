/*
 * Exercises SignInActivity against the PrinotroServer that startServer brings up before each test.
 * The signIn helper types an e-mail and a password and clicks Sign in. Two tests check the saved
 * session or the failure dialog that the server's answer produces. The other two skip the network
 * and post to the view model's error LiveData directly, to check that the progress dialog is
 * hidden when a failure carries no server error.
 */
package com.prinotro.auth.login.ui

import android.app.Activity
import android.app.Application
import com.prinotro.auth.R
import com.prinotro.auth.startServer
import com.prinotro.auth.texts
import com.prinotro.auth.waitFor
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.server.PrinotroServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInActivityTest {

    @Before fun start() = startServer()
    @After fun stop() = PrinotroServer.stop()

    private fun signIn(email: String, password: String): SignInActivity {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        activity.findViewById<DSEditText>(R.id.txt_email).setTextDS(email)
        activity.findViewById<DSEditText>(R.id.txt_password).setTextDS(password)
        activity.findViewById<DSButton>(R.id.btn_sign_in).performClick()
        return activity
    }

    @Test
    fun storedUserSignsIn() {
        val activity = signIn("ana@example.com", "Secret#2026")
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val preferences = PreferencesHelper(activity)
        assertEquals("1", preferences.userId)
        assertEquals("user-token-ana", preferences.token)
        assertEquals("11987654321", preferences.phone)
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val activity = signIn("ana@example.com", "Wrong#2026")
        val title = activity.getString(R.string.error_auth_fail_title)
        // The error title is read from resources rather than hard-coded, and the test waits for it
        // because it appears only after the request fails.
        waitFor { title in activity.window.decorView.texts() }
        assertFalse(activity.isFinishing)
        // getLatestDialog here is the progress dialog, which must be closed once the failure is
        // shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // A failed sign-in leaves userId at the empty string, which the helper returns when
        // nothing has been saved.
        assertEquals("", PreferencesHelper(activity).userId)
    }

    @Test
    fun failureWithoutAServerErrorHidesTheSpinner() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        activity.progressDialog.show()
        // postValue delivers on the main looper later, not during this call, which is why the
        // check after it waits instead of asserting at once.
        activity.viewModel.error.postValue(true)
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun secondFailureWithoutAServerErrorHidesTheSpinnerToo() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        // Runs the same failure twice, so the second error posted on the same LiveData must also
        // hide the spinner.
        repeat(2) {
            activity.progressDialog.show()
            activity.viewModel.error.postValue(true)
            waitFor { !ShadowDialog.getLatestDialog().isShowing }
        }
    }
}
