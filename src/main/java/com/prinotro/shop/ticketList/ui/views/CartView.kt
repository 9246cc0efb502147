/*
 * Shows the cart's ticket count and total in a bar inflated from view_cart. The owning screen sets
 * both values through the setters and hooks the tap with setOnClick.
 */
package com.prinotro.shop.ticketList.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.prinotro.design.helper.toCurrency
import com.prinotro.shop.R

/**
 * The cart bar under the ticket list: quantity and total; a tap goes on to payment.
 */
class CartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val quantity: TextView
    private val value: TextView

    init {
        // The layout must be inflated into this view first, or the two findViewById calls below
        // would not find the labels.
        inflate(context, R.layout.view_cart, this)
        quantity = findViewById(R.id.lbl_cart_quantity)
        value = findViewById(R.id.lbl_cart_value)
    }

    fun setValue(total: Double) {
        value.text = total.toCurrency()
    }

    fun setQuantity(count: Int) {
        // Count is passed twice, once to choose the plural form and once to fill the number into
        // the text.
        quantity.text = resources.getQuantityString(R.plurals.payment_activity_subtitle, count, count)
    }

    /**
     * The listener sits on the whole bar, not on one label.
     */
    fun setOnClick(action: () -> Unit) = setOnClickListener { action() }
}
