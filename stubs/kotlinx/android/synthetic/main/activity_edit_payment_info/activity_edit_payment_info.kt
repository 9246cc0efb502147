// Stands in for Kotlin's removed kotlinx.android.synthetic plugin: the views of
// layout/activity_edit_payment_info, looked up by id on the activity.
package kotlinx.android.synthetic.main.activity_edit_payment_info

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.design.ui.header.DSHeader
import com.prinotro.design.ui.spinner.DSSpinner
import com.prinotro.profile.R

/**
 * Unlike the synthetic plugin, which keeps found views in a per-activity cache, every read here
 * searches the view tree again.
 */
val Activity.edit_payment_info: ViewGroup get() = findViewById(R.id.edit_payment_info)
val Activity.edit_payment_layout: ViewGroup get() = findViewById(R.id.edit_payment_layout)
val Activity.edit_paymento_info_header: DSHeader get() = findViewById(R.id.edit_paymento_info_header)
val Activity.btn_save_payment_info: DSButton get() = findViewById(R.id.btn_save_payment_info)
val Activity.txt_zipcode: DSEditText get() = findViewById(R.id.txt_zipcode)
val Activity.txt_street: DSEditText get() = findViewById(R.id.txt_street)
val Activity.txt_number: DSEditText get() = findViewById(R.id.txt_number)
val Activity.txt_complement: DSEditText get() = findViewById(R.id.txt_complement)
val Activity.txt_district: DSEditText get() = findViewById(R.id.txt_district)
val Activity.txt_city: DSEditText get() = findViewById(R.id.txt_city)
val Activity.spinner_state: DSSpinner get() = findViewById(R.id.spinner_state)
val Activity.txt_zip_code_search: View get() = findViewById(R.id.txt_zip_code_search)
