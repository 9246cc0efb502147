package com.prinotro.shop.ticketList.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.prinotro.shop.R

/**
 * The promo-code button over the ticket list. Selected (a code with tickets is in use), it
 * offers to change the code.
 */
class PasskeyButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val label: TextView
    private val change: TextView

    init {
        inflate(context, R.layout.view_passkey_button, this)
        label = findViewById(R.id.lbl_passkey_button)
        change = findViewById(R.id.lbl_change_passkey)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        change.visibility = if (selected) VISIBLE else GONE
    }

    fun setOnClick(action: () -> Unit) = label.setOnClickListener { action() }

    fun setOnChangePasskeyClick(action: () -> Unit) = change.setOnClickListener { action() }
}
