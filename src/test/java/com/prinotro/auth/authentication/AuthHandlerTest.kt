package com.prinotro.auth.authentication

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.prinotro.auth.R
import com.prinotro.auth.authentication.enums.AuthErrorType
import com.prinotro.auth.authentication.model.AuthHandlerInterface
import com.prinotro.auth.authentication.model.AuthRequest
import com.prinotro.auth.login.ui.LoginMainActivity
import com.prinotro.auth.login.ui.SignInActivity
import com.prinotro.auth.startServer
import com.prinotro.auth.twofactor.TwoFactorActivity
import com.prinotro.auth.twofactor.TwoFactorErrorActivity
import com.prinotro.auth.waitFor
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.design.ui.button.DSButton
import com.prinotro.sdk.builders.URLBuilder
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
class AuthHandlerTest {

    /**
     * Holds one entry per callback: true for success, or the AuthErrorType of a failure.
     */
    private val outcomes = mutableListOf<Any>()
    private val preferences = PreferencesHelper(ApplicationProvider.getApplicationContext())
    private lateinit var host: AppCompatActivity

    @Before fun start() = startServer()
    @After fun stop() = PrinotroServer.stop()

    /** A host that gates like the wallet tab (login, then the two-factor check), or as the request asks. */
    private fun walletGate(request: AuthRequest = AuthRequest(true, false, false)) {
        // The handler is created while the host is only in the created state. The host is started
        // and resumed before the request is made.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val handler = AuthHandler(controller.get())
        handler.handlerInterface = object : AuthHandlerInterface {
            override fun authenticationSucceeded() { outcomes.add(true) }
            override fun authenticationFailed(type: AuthErrorType) { outcomes.add(type) }
        }
        host = controller.start().resume().get()
        handler.requestAuthentication(request)
    }

    /** The next screen the gate starts, once it has. */
    private fun started(): Intent {
        var next: Intent? = null
        // Server answers arrive on other threads, so this keeps running the main looper, for up to
        // ten seconds, until the host has started a screen for a result.
        waitFor { next = shadowOf(host).nextStartedActivityForResult?.intent; next != null }
        return next!!
    }

    /** Hands the screen's result back to whoever started it. */
    private fun Activity.returnTo(starter: Activity, started: Intent) =
        shadowOf(starter).receiveResult(started, shadowOf(this).resultCode, shadowOf(this).resultIntent)

    /** Opens the login screen the gate started and signs in there with email and password. */
    private fun signIn(login: Intent, email: String, password: String): LoginMainActivity {
        // The login screen's sign-in button starts SignInActivity for a result. Once the server
        // answers, SignInActivity finishes and its result goes back to the login screen, which
        // then sets its own result.
        val main = Robolectric.buildActivity(LoginMainActivity::class.java, login).setup().get()
        main.findViewById<DSButton>(R.id.btn_sign_in).performClick()
        val signInIntent = shadowOf(main).nextStartedActivityForResult.intent
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, signInIntent).setup().get()
        signIn.findViewById<DSEditText>(R.id.txt_email).setTextDS(email)
        signIn.findViewById<DSEditText>(R.id.txt_password).setTextDS(password)
        signIn.findViewById<DSButton>(R.id.btn_sign_in).performClick()
        waitFor { signIn.isFinishing }
        signIn.returnTo(main, signInIntent)
        return main
    }

    @Test
    fun walletAsksToLogInThenForTheCode() {
        walletGate()
        val login = started()
        assertEquals(LoginMainActivity::class.java.name, login.component?.className)
        val main = signIn(login, "carla@example.com", "Carla#Pass7")
        assertEquals(Activity.RESULT_OK, shadowOf(main).resultCode)
        main.returnTo(host, login)
        val twoFactor = started()
        assertEquals(TwoFactorActivity::class.java.name, twoFactor.component?.className)
        // The test answers the two-factor screen itself with OK and no data, and the gate must
        // report a single success.
        shadowOf(host).receiveResult(twoFactor, Activity.RESULT_OK, null)
        assertEquals(listOf<Any>(true), outcomes)
    }

    @Test
    fun phoneGateAsksAnUnverifiedUserForTheCodeAfterLogin() {
        walletGate(AuthRequest(false, false, true))
        val login = started()
        val main = signIn(login, "bruno@example.com", "Bruno#Pass9")
        main.returnTo(host, login)
        assertEquals(TwoFactorActivity::class.java.name, started().component?.className)
    }

    @Test
    fun unlistedUserPassesWithoutTheCode() {
        // A stored user id makes the gate skip the login screen. In that case the server's list
        // check decides the outcome on its own, with no code asked for, and is2FAListed stays
        // false.
        preferences.userId = "1"
        walletGate()
        waitFor { outcomes.isNotEmpty() }
        assertEquals(listOf<Any>(true), outcomes)
        assertFalse(preferences.is2FAListed)
    }

    @Test
    fun cancelledLoginFailsTheGate() {
        walletGate()
        // Cancelling the login screen must end the gate with a single LOGIN failure.
        shadowOf(host).receiveResult(started(), Activity.RESULT_CANCELED, null)
        assertEquals(listOf<Any>(AuthErrorType.LOGIN), outcomes)
    }

    @Test
    fun failedListCheckShowsTheErrorScreenAndFails() {
        preferences.userId = "1"
        val url = System.getProperty(URLBuilder.BASE_URL_PROPERTY)
        PrinotroServer.stop()
        System.setProperty(URLBuilder.BASE_URL_PROPERTY, url)
        walletGate()
        val error = started()
        assertEquals(TwoFactorErrorActivity::class.java.name, error.component?.className)
        shadowOf(host).receiveResult(error, Activity.RESULT_CANCELED, null)
        assertEquals(listOf<Any>(AuthErrorType.TWO_FACTOR), outcomes)
    }
}
