/*
 * A LinearLayout that shows a ticket price with an optional tax suffix. Each setter, and the
 * selection override, stores its value and then calls updateText. updateText rebuilds the whole
 * label from price, tax, singleLine and the selected state. It styles the tax part with its own
 * text appearance and animates the label color.
 */
package com.prinotro.design.ui.button

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.prinotro.design.R
import com.prinotro.design.helper.animateColor
import com.prinotro.design.helper.toCurrency

class DSTicketPrice(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private var price = 0.0
    private var tax = 0.0
    private var singleLine = true

    init {
        // Must come before updateText, which looks up the inflated label by id.
        inflate(context, R.layout.ds_ticket_price, this)
        updateText()
    }

    fun setPrice(price: Double) {
        this.price = price
        updateText()
    }

    fun setTax(tax: Double) {
        this.tax = tax
        updateText()
    }

    fun setValues(price: Double, tax: Double) {
        this.price = price
        this.tax = tax
        updateText()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateText()
    }

    fun isSingleLine(singleLine: Boolean) {
        this.singleLine = singleLine
        updateText()
    }

    private fun updateText() {
        // Only an exact 0.0 shows the free-tickets string instead of a currency value.
        val priceText = if (price != 0.0) price.toCurrency() else resources.getString(R.string.free_tickets)
        // A zero tax gives an empty string, so the span below covers no characters.
        val taxText = if (tax != 0.0) String.format(resources.getString(R.string.ticket_tax_price), tax.toCurrency()) else ""
        val separator = if (singleLine) ' ' else '\n'
        val displayText = "$priceText$separator$taxText"
        val textColor = if (isSelected) R.style.DSTextStyle_TicketPrice_Tax_Selected else R.style.DSTextStyle_TicketPrice_Tax
        val textColorSpan = TextAppearanceSpan(context, textColor)

        // Style only the trailing tax part of the label
        val text = SpannableString(displayText).apply {
            setSpan(
                    textColorSpan,
                    length - taxText.length,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val color = if (isSelected) R.color.white else R.color.mercury_70

        findViewById<TextView>(R.id.lbl_ticket_price).animateColor(color, context)
        findViewById<TextView>(R.id.lbl_ticket_price).text = SpannableStringBuilder().append(text)

    }
}
