/*
 * Drives DSEditText and DSPasswordEditText inside a Robolectric activity. Fields are built from
 * attribute sets that name their type, hint and error text, and are then typed into, focused and
 * left. The tests check the validation state (isWrong), masking by type, and the error message and
 * error background shown when a wrong field loses focus. They also check watcher notifications,
 * the IME and Enter action, the loading bar and the password strength bar and label.
 */
package com.prinotro.design.ui

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.design.ui.editText.DSPasswordEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DSEditTextTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity, and each show()
     * replaces its content.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * ds_type picks validation and mask (email, cpf, phone, text). The hint goes to the inner
     * EditText, and ds_errorText is the message shown when the field is left wrong.
     */
    private fun field(type: String, hint: String = "", error: String = ""): DSEditText {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.ds_type, type)
            .addAttribute(android.R.attr.hint, hint)
            .addAttribute(R.attr.ds_errorText, error)
            .build()
        return DSEditText(activity, attrs).also { show(it) }
    }

    /**
     * A second plain EditText sits beside the field so focus has somewhere to go, which is how the
     * tests make a field lose focus.
     */
    private fun show(view: View) {
        activity.setContentView(LinearLayout(activity).apply { addView(view); addView(EditText(activity)) })
    }

    @Test
    fun emailFieldChecksTextAndShowsTheErrorWhenLeft() {
        val email = field("email", hint = "E-mail", error = "E-mail inválido")
        val heard = mutableListOf<String>()
        email.setWatcher { heard += it }
        assertEquals("E-mail", email.editText.hint)
        // An empty e-mail field already counts as wrong.
        assertTrue(email.isWrong)

        // Focusing before typing lets the later focus move to the sibling act as leaving this
        // field.
        email.editText.requestFocus()
        email.editText.setText("ana@")
        assertTrue(email.isWrong())
        ((email.parent as LinearLayout).getChildAt(1)).requestFocus()
        // Once the field is left holding an invalid address, the error message is visible and the
        // input background switches to the error drawable.
        val error = email.findViewById<TextView>(R.id.ds_error_message)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(R.drawable.ds_field_error, shadowOf(email.editText.background).createdFromResId)

        // setTextDS notifies the watcher by default, and the watcher had also heard the typed
        // "ana@", so it holds two entries.
        email.setTextDS("ana@example.com")
        assertFalse(email.isWrong)
        assertEquals(listOf("ana@", "ana@example.com"), heard)
        // With notifyChange = false the text changes without a callback, so the list stays at two.
        email.setTextDS("quiet@example.com", notifyChange = false)
        assertEquals(2, heard.size)
        assertEquals("quiet@example.com", email.getTextDS())

        // Focusing the field again hides the error message.
        email.editText.requestFocus()
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun documentAndPhoneAreMaskedAsTyped() {
        // Eleven typed digits are shown with CPF punctuation, and changing the last check digit
        // makes the field wrong.
        val cpf = field("cpf")
        cpf.editText.setText("52998224725")
        assertEquals("529.982.247-25", cpf.textDS)
        assertFalse(cpf.isWrong)
        cpf.editText.setText("52998224726")
        assertTrue(cpf.isWrong)

        val phone = field("phone")
        phone.editText.setText("11987654321")
        assertEquals("(11) 98765-4321", phone.textDS)
        assertFalse(phone.isWrong)
        // The international format drops the national mask, so textDS shows bare digits; restoring
        // the original type puts the mask back.
        phone.setInternationalPhoneTextFormat()
        assertEquals("11987654321", phone.textDS)
        phone.setOriginalTextFormatType()
        assertEquals("(11) 98765-4321", phone.text)
        // Three digits are too short for a phone, so the field turns wrong.
        phone.setTextDS("119")
        assertTrue(phone.isWrong)
    }

    @Test
    fun loadingAndActionKey() {
        val search = field("text")
        var actions = 0
        search.setActionListener { actions++ }
        // onEditorAction with the search action runs the listener once.
        search.editText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        assertEquals(1, actions)
        // setLoading switches the ds_loading bar between visible and gone.
        search.setLoading(true)
        assertEquals(View.VISIBLE, search.findViewById<ProgressBar>(R.id.ds_loading).visibility)
        search.setLoading(false)
        assertEquals(View.GONE, search.findViewById<ProgressBar>(R.id.ds_loading).visibility)
    }

    @Test
    fun hardwareEnterRunsTheActionOnce() {
        val search = field("text")
        var actions = 0
        search.setActionListener { actions++ }
        // Both the down and the up of Enter reach the field, and a count of 1 means only one of
        // them runs the action.
        search.editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        search.editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertEquals(1, actions)
    }

    @Test
    fun passwordShowsItsStrength() {
        val password = DSPasswordEditText(activity, null).also { show(it) }
        val bar = password.findViewById<ProgressBar>(R.id.ds_password_strength_bar)
        val label = password.findViewById<TextView>(R.id.ds_password_strength_label)
        // The strength label stays hidden until a strength is set.
        assertEquals(View.GONE, label.visibility)
        password.editText.setText("secret")
        // getTextCount counts the six characters of "secret", and a password of that length is not
        // marked wrong.
        assertEquals(6, password.getTextCount())
        assertFalse(password.isWrong)
        // Strength 2 fills the bar to 2 and reads "Medium"; strength 3 reads "Strong".
        password.setPasswordStrength(progress = 2)
        assertEquals(2, bar.progress)
        assertEquals("Medium", label.text.toString())
        assertEquals(View.VISIBLE, label.visibility)
        password.setPasswordStrength(3)
        assertEquals("Strong", label.text.toString())
    }
}
