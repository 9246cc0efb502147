/*
 * Checks ProgressDialogHelper and the alert-dialog helpers on a plain Activity. One test shows and
 * hides the progress dialog. The other builds each kind of alert, presses one button and records
 * which action ran. The press extension shows the dialog, clicks the button and idles the main
 * looper, so each action has run before the next alert is built, and the recorded order follows
 * the calls.
 */
package com.prinotro.base.helpers

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProgressAndAlertsTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets its own fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun progressDialogStaysUntilHidden() {
        val progress = ProgressDialogHelper(activity)
        progress.show()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // Back must not cancel the progress dialog. Only hide() closes it.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        progress.hide()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun alertsRunTheChosenAction() {
        val chosen = mutableListOf<String>()
        fun AlertDialog.press(button: Int) = apply {
            show()
            getButton(button).performClick()
            // Idling the main looper runs any work the click posted before the helper returns.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The neutral button is pressed on simpleAlert, so its action records "ok".
        val simple = activity.simpleAlert(message = "Saved") { chosen.add("ok") }.press(DialogInterface.BUTTON_NEUTRAL)
        activity.positiveNegativeAlert(message = "Leave?", positiveString = "Yes", positiveAction = { chosen.add("yes") },
            negativeString = "No", negativeAction = { chosen.add("no") }).press(DialogInterface.BUTTON_NEGATIVE)
        AlertDialog.Builder(activity).positiveNegative(message = "Send?", positiveString = "Send",
            positiveAction = { chosen.add("send") }).press(DialogInterface.BUTTON_POSITIVE)
        AlertDialog.Builder(activity).positiveAndNeutral(message = "Card?", positiveString = "Use",
            neutralString = "Later", neutralAction = { chosen.add("later") }).press(DialogInterface.BUTTON_NEUTRAL)

        // Each call contributes the action of the one button it pressed, so there is one entry per
        // alert, in call order.
        assertEquals(listOf("ok", "no", "send", "later"), chosen)
        // The simple alert's neutral button carries the label "OK".
        assertEquals("OK", simple.getButton(DialogInterface.BUTTON_NEUTRAL).text)
    }
}
