/*
 * Drives the create-account screen end to end under Robolectric against the PrinotroServer that
 * startServer brings up before each test and that is stopped after it. The create helper fills
 * every field, waits for the button to become enabled and clicks it. The tests then check either
 * the store and the saved session or an error text left on the screen. Both tests share that path
 * and differ only in the e-mail they type.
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateAccountActivityTest {

    @Before fun start() = startServer()
    @After fun stop() = PrinotroServer.stop()

    /**
     * Each field is set through setTextDS on the design-system input. Only the e-mail varies, so
     * one address decides whether the server accepts the account or answers with an error.
     */
    private fun create(email: String): CreateAccountActivity {
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java).setup().get()
        fun field(id: Int, text: String) = activity.findViewById<DSEditText>(id).setTextDS(text)
        field(R.id.txt_name, "Dora Alves")
        field(R.id.txt_phone, "11912345678")
        field(R.id.txt_document, "52998224725")
        field(R.id.txt_email, email)
        field(R.id.txt_password, "Dora#2026x")
        val button = activity.findViewById<DSButton>(R.id.btn_create_account)
        // Clicking before the button is enabled would do nothing, so the helper waits for the
        // screen's validation of all five fields to finish.
        waitFor { button.isEnabled }
        button.performClick()
        return activity
    }

    @Test
    fun accountIsCreated() {
        val activity = create("dora@example.com")
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // single fails if the store holds no user with this e-mail, or more than one.
        val user = PrinotroServer.store.users.single { it.email == "dora@example.com" }
        assertEquals("Alves", user.lastname)
        assertEquals("52998224725", user.document)
        val preferences = PreferencesHelper(activity)
        // userId is kept as a string, so the numeric id from the store is turned into text before
        // comparing.
        assertEquals(user.id.toString(), preferences.userId)
        assertEquals(user.token, preferences.token)
        assertEquals(user.authToken, preferences.authToken)
    }

    @Test
    fun registeredEmailShowsTheServerError() {
        val activity = create("ana@example.com")
        // texts() collects the strings shown under the decor view. The test waits for the server's
        // message because it arrives after the request completes.
        waitFor { "This e-mail is already registered" in activity.window.decorView.texts() }
        assertFalse(activity.isFinishing)
    }
}
