// Stands in for Kotlin's removed kotlinx.android.synthetic plugin: the views of
// layout fragment_confirm_credit_card, looked up by id.
package kotlinx.android.synthetic.main.fragment_confirm_credit_card

import androidx.fragment.app.Fragment
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.component.DSCreditCardView
import com.prinotro.design.ui.header.DSEventHeader
import com.prinotro.shop.R

val Fragment.view_credit_card: DSCreditCardView get() = requireView().findViewById(R.id.view_credit_card)
val Fragment.layout_header: DSEventHeader get() = requireView().findViewById(R.id.layout_header)
val Fragment.btn_confirm: DSButton get() = requireView().findViewById(R.id.btn_confirm)
