/*
 * Exercises the remaining design-system views under Robolectric: the ticket quantity picker,
 * bottom step buttons, custom snackbar, spinner, passkey dialog, credit card view, image
 * placeholders and the location header. Each view is built from an empty attribute set and driven
 * through its public setters and clicks. It is then checked through the child views it inflates,
 * looked up by id, and through the drawable resource ids that Robolectric shadows record. The
 * listeners it calls are checked as well.
 */
package com.prinotro.design.ui

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prinotro.design.R
import com.prinotro.design.helper.SnackbarColorSchema
import com.prinotro.design.helper.SnackbarHelper
import com.prinotro.design.ui.button.DSBottomStepButtons
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.button.DSTicketView
import com.prinotro.design.ui.component.DSCreditCardView
import com.prinotro.design.ui.dialog.InsertPasskeyDialog
import com.prinotro.design.ui.header.DSLocaleHeader
import com.prinotro.design.ui.image.DSImage
import com.prinotro.design.ui.image.DSProfileImage
import com.prinotro.design.ui.spinner.DSSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DSViewsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The attribute set is empty, so every view starts from its defaults.
     */
    private val attrs = Robolectric.buildAttributeSet().build()

    @Test
    fun ticketQuantityKeepsToMinimumAndMaximum() {
        val ticket = DSTicketView(activity, attrs)
        val heard = mutableListOf<Int>()
        // Minimum 2 and maximum 4, a price of 50 and a fee of 5, and no passkey.
        ticket.setTicket("Pista", max = 4, min = 2, price = 50.0, tax = 5.0, passkey = "", hasDescription = true, hasManyDates = false)
        ticket.setQuantityListener { heard += it }
        val plus = ticket.findViewById<TextView>(R.id.ds_ticket_plus)
        val minus = ticket.findViewById<TextView>(R.id.ds_ticket_minus)
        // From 0 the first plus jumps straight to the minimum of 2, then goes to 3 and 4. The
        // fourth click reports nothing, and plus is disabled at the maximum.
        repeat(4) { plus.performClick() }
        assertEquals(listOf(2, 3, 4), heard)
        assertFalse(plus.isEnabled)
        // Going down reports 3 and 2; a step below the minimum then drops the count straight to 0
        // instead of 1.
        repeat(3) { minus.performClick() }
        assertEquals(listOf(2, 3, 4, 3, 2, 0), heard)
        assertEquals("0", ticket.findViewById<TextView>(R.id.ds_ticket_quantity).text.toString())
        // Price and fee are each formatted as currency and joined with a fee suffix.
        assertEquals("R$ 50,00 + R$ 5,00 fee", ticket.findViewById<TextView>(R.id.lbl_ticket_price).text.toString())
    }

    @Test
    fun stepButtonsClickAndDisable() {
        val steps = DSBottomStepButtons(activity, attrs)
        var next = 0
        steps.setOnRightClick { next++ }
        // The right button runs its listener, and once disabled it also turns its text light gray.
        steps.findViewById<DSButton>(R.id.ds_step_right).performClick()
        assertEquals(1, next)
        steps.setRightButtonEnabled(false)
        val right = steps.findViewById<DSButton>(R.id.ds_step_right)
        assertFalse(right.isEnabled)
        assertEquals(ContextCompat.getColor(activity, R.color.light_gray), right.currentTextColor)
    }

    @Test
    fun snackbarShowsTitleAndMessageOnTheSchemaColor() {
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val helper = SnackbarHelper(parent, activity)
        // The SUCCESS schema paints the snackbar background prinotro_green, and the title and
        // message go into their own text views.
        val snackbar = helper.createCustomSnackbar(parent, "Pronto", "Senha alterada", SnackbarColorSchema.SUCCESS)!!
        assertEquals("Pronto", snackbar.view.findViewById<TextView>(R.id.ds_snackbar_title).text.toString())
        assertEquals("Senha alterada", snackbar.view.findViewById<TextView>(R.id.ds_snackbar_message).text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.prinotro_green), (snackbar.view.background as ColorDrawable).color)
        // An empty title hides the title view, and the schema argument can be left out.
        val untitled = helper.createCustomSnackbar(parent, "", "Falhou")!!
        assertEquals(View.GONE, untitled.view.findViewById<TextView>(R.id.ds_snackbar_title).visibility)
        // Without a parent view no snackbar is made and null comes back.
        assertNull(SnackbarHelper(null, activity).createCustomSnackbar(null, "a", "b"))
    }

    @Test
    fun spinnerShowsShortItemAndFlagsAWrongChoice() {
        val spinner = DSSpinner(activity, attrs)
        activity.setContentView(spinner)
        var picked = -1
        spinner.setListeners { picked = it }
        // The first list holds the full labels, and the second holds the short ones that the
        // closed spinner shows for the same positions.
        spinner.setItems(listOf("Brasil +55", "Portugal +351"), listOf("+55", "+351"))
        spinner.setSelectedItem(1)
        // The selection callback reaches the listener only after the main looper runs, so the
        // looper is idled before checking.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, picked)
        assertEquals("+351", (spinner.spinner.selectedView as TextView).text.toString())
        assertFalse(spinner.isWrong)
        // Passing true as the second argument marks the chosen item as wrong.
        spinner.setSelectedItem(0, true)
        assertTrue(spinner.isWrong)
    }

    @Test
    fun passkeyDialogTellsWhatThePasskeyOpened() {
        val dialog = InsertPasskeyDialog(activity)
        var sent = ""
        dialog.setOnClick { sent = it }
        dialog.show()
        // The spaces around the typed passkey are trimmed before it reaches the click listener.
        dialog.findViewById<TextView>(R.id.ds_passkey).text = " vip "
        dialog.findViewById<DSButton>(R.id.ds_dialog_positive).performClick()
        assertEquals("vip", sent)
        // Status 0 reads "Invalid code" and keeps the passkey input visible.
        dialog.showDialogStatusBy(0)
        assertEquals("Invalid code", dialog.findViewById<TextView>(R.id.ds_passkey_status).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ds_passkey).visibility)
        // A positive count is shown as a number of tickets found, and the valid-state view
        // appears.
        dialog.showDialogStatusBy(3)
        assertEquals("3 tickets found", dialog.findViewById<TextView>(R.id.ds_passkey_status).text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ds_passkey_valid).visibility)
        // While loading, the positive button is disabled.
        dialog.setLoading(true)
        assertFalse(dialog.findViewById<DSButton>(R.id.ds_dialog_positive).isEnabled)
    }

    @Test
    fun creditCardShowsBrandAndFlips() {
        val card = DSCreditCardView(activity, attrs)
        // A number starting with 4 gets the Visa flag.
        card.setCardNumber("4111 1111 1111 1111")
        assertEquals(R.drawable.ic_card_flag_visa, shadowOf(card.findViewById<ImageView>(R.id.ds_card_brand).drawable).createdFromResId)
        // The cvv is set while the front shows. Flipping reveals the back with the cvv text filled
        // in, and frontVisible turns false.
        card.cvv = "123"
        card.flipCard()
        assertFalse(card.frontVisible)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.ds_card_back).visibility)
        assertEquals("123", card.findViewById<TextView>(R.id.ds_card_cvv).text.toString())
    }

    @Test
    fun creditCardShowsMastercardOfTheTwoSeries() {
        val card = DSCreditCardView(activity, attrs)
        // The 2221 prefix lies in Mastercard's 2-series range, so brand detection must map it to
        // the Mastercard flag as well as numbers starting with 5.
        card.setCardNumber("2221 0000 0000 0009")
        assertEquals(R.drawable.ic_card_flag_master_card, shadowOf(card.findViewById<ImageView>(R.id.ds_card_brand).drawable).createdFromResId)
    }

    @Test
    fun imageWithoutUrlDropsTheRowsEarlierPicture() {
        // The ColorDrawable is the picture an earlier use left on the view. An empty url must
        // replace it with the placeholder, which differs per view: a poster for DSImage and a
        // profile silhouette for DSProfileImage.
        val poster = DSImage(activity, attrs).apply { setImageDrawable(ColorDrawable(0)) }
        poster.setImage("", "event-1")
        assertEquals(R.drawable.default_poster_white, shadowOf(poster.drawable).createdFromResId)
        val photo = DSProfileImage(activity, attrs).apply { setImageDrawable(ColorDrawable(0)) }
        photo.setImage("", "user-1")
        assertEquals(R.drawable.ds_profile_placeholder, shadowOf(photo.drawable).createdFromResId)
    }

    @Test
    fun localeHeaderOpensThePlaceChoiceAndCloses() {
        val header = DSLocaleHeader(activity, attrs)
        var edits = 0
        var closed = false
        // setHeader takes the title, the city and the callback for the place label, and
        // updatePlace later replaces the city text.
        header.setHeader(title = "Shows", city = "São Paulo", onEditLocationClick = { edits++ })
        header.updatePlace("Recife")
        header.findViewById<TextView>(R.id.ds_header_place).performClick()
        assertEquals(1, edits)
        assertEquals("Recife", header.findViewById<TextView>(R.id.ds_header_place).text.toString())
        // The close button stays hidden until a close action is set.
        assertEquals(View.GONE, header.findViewById<View>(R.id.ds_header_close).visibility)
        header.setCloseAction { closed = true }
        header.findViewById<TextView>(R.id.ds_header_close).performClick()
        assertTrue(closed)
    }
}
