/*
 * Feeds a list of CreditCardFields into one row type. Every item inflates the same layout and gets
 * a CreditCardFieldVH built with the adapter's context. On bind, the holder receives its field and
 * both adapter callbacks, so text edits and the done key report back to whoever created the
 * adapter.
 */
package com.prinotro.shop.insertCreditCard.ui.adapters

import android.content.Context
import android.view.View
import com.prinotro.design.ui.adapters.BaseAdapter
import com.prinotro.design.ui.adapters.BaseVH
import com.prinotro.shop.R
import com.prinotro.shop.insertCreditCard.helpers.enums.CreditCardFields
import com.prinotro.shop.insertCreditCard.ui.viewHolders.CreditCardFieldVH

class CreditCardFieldAdapter(
    private val context: Context,
    private val onTextChange: (type: CreditCardFields, value: String) -> Unit,
    private val onDonePressed: () -> Unit
) : BaseAdapter<CreditCardFields>() {

    override fun getLayoutId(position: Int, obj: CreditCardFields): Int {
        return R.layout.item_credit_card_field
    }

    override fun getViewHolder(view: View, viewType: Int): CreditCardFieldVH {
        return CreditCardFieldVH(context, view)
    }

    /**
     * The cast holds only because getViewHolder builds every holder as a CreditCardFieldVH.
     */
    override fun onBindViewHolder(holder: BaseVH<CreditCardFields>, position: Int) {
        (holder as CreditCardFieldVH).bindRow(
            field = items[position],
            onTextChange = onTextChange,
            onDonePressed = onDonePressed
        )
    }
}
