/*
 * Renders one credit card input row. bindRow sets the label, mask, input type and done action for
 * a CreditCardFields value, and attaches one text listener per holder that forwards focused edits
 * to the most recently bound field and callback. setFocus moves focus and the keyboard to this
 * row. setText fills the row, and the listener reports that text only if the field is focused at
 * that moment.
 */
package com.prinotro.shop.insertCreditCard.ui.viewHolders

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.prinotro.base.helpers.listen
import com.prinotro.design.helper.FormatText
import com.prinotro.design.helper.onDone
import com.prinotro.design.ui.adapters.BaseVH
import com.prinotro.shop.insertCreditCard.helpers.enums.CreditCardFields
import kotlinx.android.synthetic.main.item_credit_card_field.view.*

class CreditCardFieldVH(
    private val context: Context,
    private val view: View
) : BaseVH<CreditCardFields>(view) {

    private val formatter = FormatText(context)
    private var text = ""
    // The text listener is added once; it reports to the field and callback of the latest bind.
    private var listenerAdded = false
    // These are kept in fields rather than captured in the listener, so a recycled holder's single
    // listener follows whichever row it currently shows.
    private var boundField: CreditCardFields? = null
    private var boundOnTextChange: ((type: CreditCardFields, value: String) -> Unit)? = null

    fun bindRow(
        field: CreditCardFields,
        onTextChange: (type: CreditCardFields, value: String) -> Unit,
        onDonePressed: () -> Unit
    ) {
        view.lbl_field_name.text = context.getString(field.fieldName)

        with (formatter) {
            view.edt_field.mask(field.textFormat)
        }

        with (view.edt_field) {
            inputType = field.inputType

            view.edt_field.onDone { onDonePressed() }

            boundField = field
            boundOnTextChange = onTextChange

            // Only user edits (field focused) are reported
            if (!listenerAdded) {
                listenerAdded = true
                listen {
                    if (!hasFocus()) return@listen
                    val currentField = boundField ?: return@listen

                    this@CreditCardFieldVH.text = it
                    boundOnTextChange?.invoke(currentField, it)
                }
            }
        }
    }

    fun setFocus() {
        // Posted so the focus request runs on a later main-thread pass, after the current bind or
        // layout finishes. SHOW_IMPLICIT lets the system decline to open the keyboard.
        view.edt_field.post {
            view.edt_field.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view.edt_field, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun setText(text: String) {
        view.edt_field.setText(text)
        // Puts the cursor at the end; for example, after setText("1234") the selection index is 4.
        view.edt_field.setSelection(text.length)
    }
}
