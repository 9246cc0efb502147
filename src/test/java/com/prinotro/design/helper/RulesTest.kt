/*
 * Checks the string helpers used by form fields: CPF and e-mail validation, pattern masking and
 * unmasking, currency formatting, and how FormatText attaches masks to an EditText. Robolectric
 * supplies a real EditText and its text watchers.
 */
package com.prinotro.design.helper

import android.app.Application
import android.text.InputType
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.prinotro.design.ui.editText.TextFormatType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RulesTest {

    @Test
    fun cpfNeedsBothCheckDigits() {
        // Both punctuated and bare digits are accepted.
        assertTrue("529.982.247-25".isValidCPF())
        assertTrue("52998224725".isValidCPF())
        // Only the last check digit differs from the valid number above, and 35 changes the first
        // check digit instead, so both digits must match.
        assertFalse("529.982.247-26".isValidCPF())
        assertFalse("529.982.247-35".isValidCPF())
        // All-equal digits satisfy the check-digit arithmetic, so a separate rule must refuse
        // them.
        assertFalse("111.111.111-11".isValidCPF())
        // Ten digits, one short of a CPF, fail.
        assertFalse("5299822472".isValidCPF())
        assertFalse("".isValidCPF())
    }

    @Test
    fun emailNeedsUserAndDomain() {
        assertTrue("ana.silva@example.com".isValidEmail())
        // Text ending at the @ has no domain and fails, and text with no @ at all fails too.
        assertFalse("ana.silva@".isValidEmail())
        assertFalse("ana.silva example.com".isValidEmail())
        assertFalse("".isValidEmail())
    }

    @Test
    fun maskPlacesDigitsAndUnmaskTakesThemBack() {
        // Digits past the pattern's last slot are dropped: fourteen digits go in and eleven are
        // placed.
        assertEquals("529.982.247-25", FormatText.applyMask("52998224725999", TextFormatType.CPF.pattern!!))
        // Literals are written only up to the last digit given, so "119" gives "(11) 9" with
        // nothing trailing.
        assertEquals("(11) 9", FormatText.applyMask("119", TextFormatType.PHONE.pattern!!))
        // Non-digit input is skipped and the mask inserts its own slash: digits 1, 2 and 2 give
        // "12/2".
        assertEquals("12/2", FormatText.applyMask("1a2/2", TextFormatType.SIMPLE_DATE.pattern!!))
        assertEquals("52998224725", "529.982.247-25".unmask())
        // A null string unmasks to empty rather than failing.
        assertEquals("", (null as String?).unmask())
        // Currency uses the Brazilian form, with a dot for thousands and a comma before two
        // decimals.
        assertEquals("R$ 1.234,50", 1234.5.toCurrency())
    }

    @Test
    fun maskedFieldFormatsWhatIsTypedAndAReboundRowKeepsOneMask() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val field = EditText(context)
        with(FormatText(context)) {
            // The second mask call on the same field must replace the first, so "1226" comes out
            // as a date and not in card grouping.
            field.mask(TextFormatType.CREDIT_CARD)
            field.mask(TextFormatType.SIMPLE_DATE)
        }
        field.inputType = InputType.TYPE_CLASS_NUMBER
        field.setText("1226")
        assertEquals("12/26", field.text.toString())
        // Masking with NONE removes the date mask and leaves typed text as it is.
        with(FormatText(context)) { field.mask(TextFormatType.NONE) }
        field.setText("1226")
        assertEquals("1226", field.text.toString())
    }
}
