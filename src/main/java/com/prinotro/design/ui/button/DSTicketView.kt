/*
 * Renders one purchasable ticket and runs its quantity stepper. setTicket stores min and max,
 * fills the texts and reapplies the current quantity. Plus and minus compute a new count and pass
 * it to changeQuantity, which rejects anything above max, updates the views through setQuantity
 * and notifies the listener. setQuantity alone updates the views without notifying, for state that
 * comes from the owner.
 */
package com.prinotro.design.ui.button

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.design.R
import com.prinotro.design.helper.setVisible

/**
 * A ticket to buy: name, price with tax, passkey, description link, its dates and a quantity picker
 * bound by the ticket's min and max.
 */
class DSTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val price: DSTicketPrice
    private val quantityView: TextView
    private val minus: TextView
    private val plus: TextView
    private val dates: RecyclerView
    /**
     * Bounds and count shared by setTicket, the stepper clicks and changeQuantity.
     */
    private var min = 0
    private var max = 0
    private var quantity = 0
    private var quantityListener: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
        inflate(context, R.layout.ds_ticket_view, this)
        setBackgroundResource(R.drawable.ds_ticket)
        resources.getDimensionPixelSize(R.dimen.spacing_x3).let { setPadding(it, it, it, it) }
        price = findViewById(R.id.ds_ticket_price)
        quantityView = findViewById(R.id.ds_ticket_quantity)
        minus = findViewById(R.id.ds_ticket_minus)
        plus = findViewById(R.id.ds_ticket_plus)
        dates = findViewById(R.id.ds_ticket_dates)
        dates.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The first ticket taken is the minimum at once; below the minimum it drops to none.
        plus.setOnClickListener { changeQuantity(if (quantity == 0) maxOf(min, 1) else quantity + 1) }
        // With min 4, plus from 0 gives 4 and minus from 4 gives 0, while minus from 6 gives 5;
        // with min 0 the threshold is 1, so minus from 1 gives 0.
        minus.setOnClickListener { changeQuantity(if (quantity <= maxOf(min, 1)) 0 else quantity - 1) }
    }

    fun setTicket(
        name: String,
        max: Int,
        min: Int,
        price: Double,
        tax: Double,
        passkey: String,
        hasDescription: Boolean,
        hasManyDates: Boolean
    ) {
        this.max = max
        this.min = min
        findViewById<TextView>(R.id.ds_ticket_name).text = name
        this.price.setValues(price, tax)
        findViewById<TextView>(R.id.ds_ticket_passkey).apply {
            text = passkey
            setVisible(passkey.isNotEmpty())
        }
        findViewById<TextView>(R.id.ds_ticket_description).setVisible(hasDescription)
        dates.setVisible(hasManyDates)
        // Reapplies the kept quantity so the buttons' enabled state follows the new max.
        setQuantity(quantity)
    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
        quantityView.text = quantity.toString()
        minus.isEnabled = quantity > 0
        // Plus is disabled at max, for example at 10 with max 10; changeQuantity also refuses
        // values above max, which stops plus from 0 when min exceeds max.
        plus.isEnabled = quantity < max
        // Selection reaches the price too, which then writes in its selected colors.
        isSelected = quantity > 0
    }

    fun setOnDescriptionInfoClick(action: () -> Unit) =
        findViewById<TextView>(R.id.ds_ticket_description).setOnClickListener { action() }

    fun setQuantityListener(listener: (Int) -> Unit) {
        quantityListener = listener
    }

    fun setDatesAdapter(adapter: RecyclerView.Adapter<*>) {
        dates.adapter = adapter
    }

    private fun changeQuantity(quantity: Int) {
        if (quantity > max) return
        setQuantity(quantity)
        // The listener fires only for changes made through the stepper, not for setQuantity calls
        // made by the owner.
        quantityListener?.invoke(quantity)
    }
}
