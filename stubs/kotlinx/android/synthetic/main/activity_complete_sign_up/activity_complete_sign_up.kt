// Stands in for Kotlin's removed kotlinx.android.synthetic plugin: the views of
// layout/activity_complete_sign_up, looked up by id on the activity.
package kotlinx.android.synthetic.main.activity_complete_sign_up

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import com.prinotro.auth.R
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.design.ui.spinner.DSSpinner

val Activity.complete_signup_layout: ConstraintLayout get() = findViewById(R.id.complete_signup_layout)
val Activity.btn_save_complete_signup: DSButton get() = findViewById(R.id.btn_save_complete_signup)
val Activity.spinner_ddi: DSSpinner get() = findViewById(R.id.spinner_ddi)
val Activity.txt_phone: DSEditText get() = findViewById(R.id.txt_phone)
val Activity.txt_document: DSEditText get() = findViewById(R.id.txt_document)
