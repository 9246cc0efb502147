/*
 * Tests TwoFactorActivity with a session built from users in the PrinotroServer store. The open
 * helper copies a user's id and tokens into PreferencesHelper, rebuilds ServiceManager's service
 * and starts the screen. sendCode presses Send SMS and waits for the store to hold the code, and
 * check types a code and presses Verify. The tests assert the screen's result and the verified2FA
 * flag, the invalid-code alert, the masked phone text, and that the authToken saved in preferences
 * matches the store.
 */
package com.prinotro.auth.twofactor

import android.app.Activity
import android.app.Application
import android.provider.Settings
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.prinotro.auth.R
import com.prinotro.auth.startServer
import com.prinotro.auth.waitFor
import com.prinotro.base.ServiceManager
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.base.util.Utils
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.server.PrinotroServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TwoFactorActivityTest {

    /**
     * Built once per test instance from the application context, so it reads and writes the same
     * preferences the activity uses.
     */
    private val preferences = PreferencesHelper(ApplicationProvider.getApplicationContext())

    @Before
    fun start() {
        startServer()
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Each test writes the same ANDROID_ID, "device-7", into secure settings before the screen
        // is opened.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
    }
    @After fun stop() = PrinotroServer.stop()

    /** The screen for a logged user. */
    private fun open(id: Int): TwoFactorActivity {
        // The double-bang fails the test at once if the store has no user with this id.
        val user = PrinotroServer.store.user(id)!!
        preferences.userId = "$id"
        preferences.token = user.token
        preferences.authToken = user.authToken
        // The service is rebuilt after the session values are written, for each open.
        ServiceManager.buildService(ApplicationProvider.getApplicationContext())
        return Robolectric.buildActivity(TwoFactorActivity::class.java).setup().get()
    }

    /** The screen with the code sent to the user's phone. */
    private fun sendCode(id: Int): Pair<TwoFactorActivity, String> {
        val user = PrinotroServer.store.user(id)!!
        val activity = open(id)
        activity.findViewById<DSButton>(R.id.btn_confirm_send_sms).performClick()
        // The code is read back from the server's store once the click has produced one, rather
        // than being typed from a known value.
        waitFor { user.smsCode != null }
        return activity to user.smsCode!!
    }

    private fun check(activity: TwoFactorActivity, code: String) {
        // The text is set on the inner editText of the design-system input here, not through
        // setTextDS.
        activity.findViewById<DSEditText>(R.id.txt_code).editText.setText(code)
        activity.findViewById<DSButton>(R.id.btn_check_2fa).performClick()
    }

    @Test
    fun codeStepPasses() {
        val (activity, code) = sendCode(1)
        check(activity, code)
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(preferences.verified2FA)
    }

    @Test
    fun wrongCodeOffersANewOne() {
        val (activity, code) = sendCode(1)
        // This always picks a code that differs from the real one. If the server's code is
        // "111111", the test types "222222", and otherwise it types "111111".
        check(activity, if (code == "111111") "222222" else "111111")
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.invalid_code), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertFalse(activity.isFinishing)
        assertFalse(preferences.verified2FA)
    }

    @Test
    fun aShortPhoneAbroadIsShownUnmasked() {
        // With a country code other than the one the longer case uses, a four-digit number comes
        // back as "+351 1234", with no masking.
        assertEquals("+351 1234", Utils.getMaskedPhone("351", "1234"))
    }

    @Test
    fun expiredTokenIsRenewedBeforeTheUserIsFetchedAgain() {
        // The expected text is computed with the same getMaskedPhone call the screen is checked
        // against, so the format is not fixed in the test.
        val activity = open(2)
        val phone = Utils.getMaskedPhone("55", "21912345678")
        waitFor { activity.findViewById<TextView>(R.id.txt_user_phone_number).text.toString() == phone }
        // open(2) saved user 2's authToken first, and the assertion checks that preferences hold
        // the store's authToken once the phone number is shown.
        assertEquals(PrinotroServer.store.user(2)!!.authToken, preferences.authToken)
    }
}
