// Stands in for Kotlin's removed kotlinx.android.synthetic plugin: the views of
// layout item_credit_card_field, looked up by id under a view.
package kotlinx.android.synthetic.main.item_credit_card_field.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.prinotro.shop.R

val View.lbl_field_name: TextView get() = findViewById(R.id.lbl_field_name)
val View.edt_field: EditText get() = findViewById(R.id.edt_field)
