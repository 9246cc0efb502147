// Stands in for Kotlin's removed kotlinx.android.synthetic plugin: the views of
// layout/activity_create_account, looked up by id on the activity.
package kotlinx.android.synthetic.main.activity_create_account

import android.app.Activity
import android.view.View
import android.widget.Switch
import androidx.constraintlayout.widget.ConstraintLayout
import com.prinotro.auth.R
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.button.DSSmallLinkButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.design.ui.editText.DSPasswordEditText
import com.prinotro.design.ui.spinner.DSSpinner

/**
 * Each read here calls findViewById again, unlike the synthetic plugin, which caches each found
 * view in a map kept on the activity.
 */
val Activity.create_account_layout: ConstraintLayout get() = findViewById(R.id.create_account_layout)
val Activity.btn_cancel: DSButton get() = findViewById(R.id.btn_cancel)
val Activity.btn_create_account: DSButton get() = findViewById(R.id.btn_create_account)
val Activity.btn_privacy_policy: DSSmallLinkButton get() = findViewById(R.id.btn_privacy_policy)
val Activity.btn_service_terms: DSSmallLinkButton get() = findViewById(R.id.btn_service_terms)
val Activity.spinner_ddi: DSSpinner get() = findViewById(R.id.spinner_ddi)
val Activity.txt_name: DSEditText get() = findViewById(R.id.txt_name)
val Activity.txt_phone: DSEditText get() = findViewById(R.id.txt_phone)
val Activity.txt_document: DSEditText get() = findViewById(R.id.txt_document)
val Activity.txt_email: DSEditText get() = findViewById(R.id.txt_email)
val Activity.txt_password: DSPasswordEditText get() = findViewById(R.id.txt_password)
val Activity.view_password_warning: View get() = findViewById(R.id.view_password_warning)
val Activity.sw_newsletter: Switch get() = findViewById(R.id.sw_newsletter)
