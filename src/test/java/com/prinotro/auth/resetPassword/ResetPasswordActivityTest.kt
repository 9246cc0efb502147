/*
 * Covers the reset-password flow in ResetPasswordActivity, whose screens are fragments in a
 * navigation host. The destination extension reports which of them is showing. A test either
 * starts the activity plainly and requests a reset e-mail, or starts it from a VIEW link that
 * carries a hash. The link test sets the matching hash on user 1 in the PrinotroServer store,
 * while the other passes a hash that user 1 was not given. The tests assert on the navigation
 * destination and on the user stored on the server.
 */
package com.prinotro.auth.resetPassword

import android.app.Application
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.prinotro.auth.R
import com.prinotro.auth.startServer
import com.prinotro.auth.waitFor
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.server.PrinotroServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResetPasswordActivityTest {

    @Before fun start() = startServer()
    @After fun stop() = PrinotroServer.stop()

    private fun open(intent: Intent = Intent()): ResetPasswordActivity =
        Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()

    /**
     * The current destination's id, or null while the nav controller has no destination yet.
     */
    private fun ResetPasswordActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_reset_password) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun resetLinkIsMailed() {
        val activity = open()
        activity.findViewById<DSEditText>(R.id.txt_email).setTextDS("ana@example.com")
        activity.findViewById<DSButton>(R.id.btn_send).performClick()
        // Sending moves the navigation to the e-mail-sent screen, and reaching it is the sign that
        // the server accepted the request.
        waitFor { activity.destination() == R.id.emailSentFragment }
        assertEquals(true, PrinotroServer.store.user(1)!!.resetHash != null)
    }

    /**
     * A VIEW intent with the recovery link, the hash as a query parameter and a fixed e-mail and
     * company id.
     */
    private fun link(hash: String) = Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.ticketing.example/password/recover?hash=$hash&email=ana@example.com&companyId=0"))

    @Test
    fun resetLinkOpensNewPasswordAndChangesIt() {
        PrinotroServer.store.user(1)!!.resetHash = "h1"
        // The hash is set on the user first, so the link opened with the same hash matches the
        // stored one.
        val activity = open(link("h1"))
        waitFor { activity.destination() == R.id.updatePasswordFragment }
        activity.findViewById<DSEditText>(R.id.txt_new_password).setTextDS("Newpass#2027")
        // the confirmation, typed once the strength check has answered, enables Proceed
        waitFor {
            // The confirmation is typed again on every poll until Proceed turns enabled, as the
            // comment above explains.
            activity.findViewById<DSEditText>(R.id.txt_confirm_password).setTextDS("Newpass#2027")
            activity.findViewById<DSButton>(R.id.btn_proceed).isEnabled
        }
        activity.findViewById<DSButton>(R.id.btn_proceed).performClick()
        waitFor { activity.destination() == R.id.successUpdateFragment }
        // The new password only reaches the store once the success screen is shown, so this check
        // comes after that wait.
        assertEquals("Newpass#2027", PrinotroServer.store.user(1)!!.password)
    }

    @Test
    fun aSpentLinkOffersToMailANewOne() {
        // No hash was set on user 1 here, so the link's hash matches nothing and the screen shows
        // an alert instead of the new-password form.
        val activity = open(link("spent"))
        waitFor { ShadowAlertDialog.getLatestDialog() != null }
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button of that alert requests a new reset e-mail, after which the flow
        // lands on the same screen as resetLinkIsMailed.
        waitFor { activity.destination() == R.id.emailSentFragment }
        assertEquals(true, PrinotroServer.store.user(1)!!.resetHash != null)
    }
}
