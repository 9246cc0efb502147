// Stands in for Kotlin's removed kotlinx.android.synthetic plugin: the views of
// layout fragment_insert_credit_card, looked up by id.
package kotlinx.android.synthetic.main.fragment_insert_credit_card

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.design.ui.button.DSBottomStepButtons
import com.prinotro.design.ui.component.DSCreditCardView
import com.prinotro.design.ui.header.DSEventHeader
import com.prinotro.shop.R

/**
 * requireView throws when the fragment has no view, where the plugin gave null.
 */
val Fragment.layout_header: DSEventHeader get() = requireView().findViewById(R.id.layout_header)
val Fragment.bottom_step_buttons: DSBottomStepButtons get() = requireView().findViewById(R.id.bottom_step_buttons)
val Fragment.recycler_credit_card_fields: RecyclerView get() = requireView().findViewById(R.id.recycler_credit_card_fields)
val Fragment.view_credit_card: DSCreditCardView get() = requireView().findViewById(R.id.view_credit_card)
