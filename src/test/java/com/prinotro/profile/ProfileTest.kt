/*
 * Drives the profile tab and the screens it opens under Robolectric, with user 1 logged in against
 * PrinotroServer, and checks both what the screens show and what the server's store holds
 * afterwards. Each test first opens the profile through a deep link into Main, builds the
 * HostActivity that Main starts, and waits for the user's name to appear. Further screens are
 * reached by clicking a view and building the activity whose intent the shadow recorded, so tests
 * chain profile, user-info edit, and then picture crop or password change. Assertions read the
 * server's user record through the ana getter.
 */
package com.prinotro.profile

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.canhub.cropper.CropImageActivity
import com.prinotro.app.HostActivity
import com.prinotro.app.Main
import com.prinotro.auth.startServer
import com.prinotro.auth.texts
import com.prinotro.auth.waitFor
import com.prinotro.base.helpers.preferences.PreferencesHelper
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.design.ui.spinner.DSSpinner
import com.prinotro.profile.ui.ChangeProfilePasswordActivity
import com.prinotro.profile.ui.EditPaymentInfoActivity
import com.prinotro.profile.ui.EditUserInfoActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** The profile tab of Ana (user 1, logged in) and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = PreferencesHelper(app)
    /**
     * A getter rather than a stored value, so each read sees the record as the server has changed
     * it; first throws if the store holds no user with id 1.
     */
    private val ana get() = PrinotroServer.store.users.first { it.id == 1 }
    /**
     * Set by openProfile; reading it before that call throws an uninitialized-property error.
     */
    private lateinit var host: HostActivity

    /**
     * Writes the preferences the app reads as a session for user 1; the token is the one the
     * server returns for that user's login in ServicesTest.
     */
    @Before fun start() {
        prefs.userWasLocated = true
        startServer()
        prefs.userId = "1"
        prefs.token = "user-token-ana"
    }

    /**
     * Stops the server after each test, so no server outlives its test.
     */
    @After fun stop() = PrinotroServer.stop()

    /** Opens the profile tab by its link, as the login screens do, once the server's data shows. */
    private fun openProfile() {
        // Main handles the profile-tab link by starting HostActivity for a result; Robolectric
        // does not launch started activities itself, so the recorded intent is taken from Main's
        // shadow and built here.
        val main = Robolectric.buildActivity(Main::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("prinotro://main?tab=profile"))).setup().get()
        host = Robolectric.buildActivity(HostActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        // The ?. calls keep the condition false, rather than throwing, while the user-data view is
        // not yet there.
        waitFor { host.findViewById<View>(R.id.ds_user_data)?.texts()?.contains("Ana Souza") == true }
    }

    /** Taps [id] on [from] and builds the screen it starts, which must be [cls]. */
    private fun <T : Activity> open(from: Activity, id: Int, cls: Class<T>): T {
        // The started intent is polled with waitFor rather than read once, so a start that happens
        // after the click returns is still caught.
        from.findViewById<View>(id).performClick()
        var started: Intent? = null
        waitFor { started = shadowOf(from).nextStartedActivityForResult?.intent; started != null }
        // Fails, showing both class names, when the click opened a screen other than cls; a null
        // component fails here too.
        assertEquals(cls.name, started!!.component?.className)
        // Builds the target from the exact started intent so its extras reach it, and runs it
        // through setup so it is created, started and resumed.
        return Robolectric.buildActivity(cls, started).setup().get()
    }

    /**
     * Sets the text through the design-system field's own setter.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<DSEditText>(id).setTextDS(text)
    /**
     * True when any text under the window's decor view contains text as a substring, not only as
     * an exact match.
     */
    private fun Activity.shows(text: String) = window.decorView.texts().any { it.contains(text) }

    @Test
    fun profileShowsTheUsersDataAndLogsOut() {
        openProfile()
        val profile = host.findViewById<View>(R.id.profile_main_layout)
        // containsAll ignores order and any other texts in the layout.
        assertTrue(profile.texts().containsAll(listOf("ana@example.com", "Version 1.0 (1)")))
        assertEquals(1f, profile.translationZ) // sent to the front, as BaseFragment.setupPage does

        // Logging out must land on the events destination of the host's nav graph and leave the
        // stored user id as an empty string.
        host.findViewById<View>(R.id.btn_logout).performClick()
        val nav = (host.supportFragmentManager.findFragmentById(R.id.fragment_nav_host) as NavHostFragment).navController
        waitFor { nav.currentDestination?.id == R.id.nav_events }
        assertEquals("", prefs.userId)
    }

    @Test
    fun nameAndAddressChangeOnTheServer() {
        openProfile()
        val edit = open(host, R.id.btn_edit_user_info, EditUserInfoActivity::class.java)
        edit.type(R.id.txt_user_name, "Aninha")
        edit.findViewById<View>(R.id.btn_save_user_info).performClick()
        waitFor { edit.shows("Your data was saved.") }
        // Read after the success message shows, so the server has already stored the new name.
        assertEquals("Aninha", ana.name)

        // the address form asks the two-step check first; Ana needs no code
        val address = open(host, R.id.btn_edit_payment_info, EditPaymentInfoActivity::class.java)
        // Focus, typing, then a click on edit_payment_info: the street is expected to fill only
        // after this sequence, which unknownZipCodeAndLeavingUnsaved repeats.
        address.findViewById<DSEditText>(R.id.txt_zipcode).editText.requestFocus()
        address.type(R.id.txt_zipcode, "20040-002")
        address.findViewById<View>(R.id.edit_payment_info).performClick()
        waitFor { address.findViewById<DSEditText>(R.id.txt_street).getTextDS() == "Rua da Assembleia" }
        address.type(R.id.txt_number, "100")
        address.findViewById<View>(R.id.btn_save_payment_info).performClick()
        waitFor { address.shows("Your data was saved.") }
        // The stored zip loses its hyphen, 20040-002 becoming 20040002; only the number was typed,
        // and street, district, city and state come from the lookup.
        assertEquals(listOf("20040002", "Rua da Assembleia", "100", "Centro", "Rio de Janeiro", "RJ"),
            ana.run { listOf(zip, street, number, district, city, state) })
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode and show only in native graphics
    fun pickedPictureIsCroppedAndSent() {
        openProfile()
        val edit = open(host, R.id.btn_edit_user_info, EditUserInfoActivity::class.java)
        val crop = open(edit, R.id.btn_change_picture, CropImageActivity::class.java)
        // Writes a 120 by 80 green PNG into the cache dir, so the picker result can point to a
        // real file through a file URI.
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // the system's picker hands back the picture the user chose
        shadowOf(crop).receiveResult(shadowOf(crop).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Hands the crop screen's result code and intent back to the edit screen as the system
        // would, with crop.intent as the request that was answered.
        shadowOf(edit).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        waitFor { edit.shows("Your data was saved.") }
        // Finds the upload by the last path segment of the user's picture URL; getValue throws if
        // nothing was stored under that name.
        val sent = PrinotroServer.store.pictures.getValue(ana.picture!!.substringAfterLast("/"))
        // The source is 120 wide and 80 high, so a width of 80 shows the picture was cropped
        // before sending rather than sent as picked.
        assertEquals(80, BitmapFactory.decodeByteArray(sent, 0, sent.size).width)
    }

    @Test
    fun unknownZipCodeAndLeavingUnsaved() {
        openProfile()
        val address = open(host, R.id.btn_edit_payment_info, EditPaymentInfoActivity::class.java)
        address.findViewById<DSEditText>(R.id.txt_zipcode).editText.requestFocus()
        address.type(R.id.txt_zipcode, "99999-999")
        address.findViewById<View>(R.id.edit_payment_info).performClick()
        waitFor { address.shows("Zip code not found") }
        // An unknown zip shows the error and leaves the street empty.
        assertEquals("", address.findViewById<DSEditText>(R.id.txt_street).getTextDS())

        address.onBackPressed()
        // Back with unsaved input opens a dialog, and its neutral button leaves without saving.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        waitFor { address.isFinishing }
        // The stored zip is still the one user 1 started with.
        assertEquals("01001000", ana.zip)
    }

    @Test
    fun anEditStaysUnsavedWhenTheSavedStateIsPickedAgain() {
        openProfile()
        val address = open(host, R.id.btn_edit_payment_info, EditPaymentInfoActivity::class.java)
        address.type(R.id.txt_number, "100")
        // Moves the state away from its saved position and back; saved - 1 assumes the saved state
        // is not the first entry.
        val spinner = address.findViewById<DSSpinner>(R.id.spinner_state).spinner
        val saved = spinner.selectedItemPosition
        spinner.setSelection(saved - 1)
        waitFor { true }
        spinner.setSelection(saved)
        waitFor { true }

        // the number is still unsaved, so back asks before leaving
        address.onBackPressed()
        // Reselecting the saved state must not mark the form saved, because the number is still
        // changed.
        assertFalse(address.isFinishing)
    }

    @Test
    fun zipCodeSearchWithoutABrowserKeepsTheForm() {
        openProfile()
        val address = open(host, R.id.btn_edit_payment_info, EditPaymentInfoActivity::class.java)
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent; the click must not close the form.
        shadowOf(app).checkActivities(true) // no app on the device opens the web page
        address.findViewById<View>(R.id.txt_zip_code_search).performClick()
        assertFalse(address.isFinishing)
    }

    /** Opens the password change with the current password typed and a strong new one scored. */
    private fun passwordChangeScored(current: String): ChangeProfilePasswordActivity {
        openProfile()
        val edit = open(host, R.id.btn_edit_user_info, EditUserInfoActivity::class.java)
        val change = open(edit, R.id.btn_change_password, ChangeProfilePasswordActivity::class.java)
        change.type(R.id.txt_password, current)
        change.type(R.id.txt_ds_new_password, "Nova#Senha2027")
        // Waits until the strength bar reaches 3, the value this new password is given, so later
        // clicks run with a scored password.
        waitFor { change.findViewById<ProgressBar>(R.id.ds_password_strength_bar).progress == 3 }
        return change
    }

    @Test
    fun passwordChangeNeedsTheCurrentPassword() {
        val change = passwordChangeScored("Wrong#2026")
        change.findViewById<View>(R.id.btn_change_password).performClick()
        waitFor { change.shows("Current password is wrong") }
        // A wrong current password keeps the screen open and nothing is changed.
        assertFalse(change.isFinishing)

        change.type(R.id.txt_password, "Secret#2026")
        change.findViewById<View>(R.id.btn_change_password).performClick()
        waitFor { change.isFinishing }
        // With the right current password the screen finishes with RESULT_OK and the server holds
        // the new password.
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        assertEquals("Nova#Senha2027", ana.password)
    }

    @Test
    fun anEditedNewPasswordWaitsForItsOwnScore() {
        val change = passwordChangeScored("Secret#2026")
        // shortened to a weak one and sent before the server scores it
        change.type(R.id.txt_ds_new_password, "nova")
        change.findViewById<View>(R.id.btn_change_password).performClick()
        waitFor { change.shows("Checking the password strength") }
        // The click only shows the checking message; the server's password stays the old one.
        assertEquals("Secret#2026", ana.password)
    }
}
