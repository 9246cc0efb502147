/*
 * Collects an email address, asks the view model to send a recovery request, and routes the
 * result. The send button shows the progress dialog, then passes the field text to
 * recoverPassword. The observers registered in setupObservers hide that dialog. They then either
 * navigate to the email-sent screen or show a snackbar. The router is created in setupPage, which
 * must run before any click handler calls it.
 */
package com.prinotro.auth.resetPassword.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.prinotro.auth.R
import com.prinotro.auth.resetPassword.router.RecoverRouter
import com.prinotro.auth.resetPassword.viewModel.RecoverPasswordVM
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.base.shared.base.BaseFragment
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.sdk.errors.APIError

class RecoverPasswordFragment : BaseFragment<RecoverPasswordVM>() {
    override val layout: Int = R.layout.fragment_recover_password
    override fun setupVM(): RecoverPasswordVM = ViewModelProviders.of(this)[RecoverPasswordVM::class.java]
    private lateinit var router: RecoverRouter

    override fun setupPage(view: View) {
        super.setupPage(view)
        router = RecoverRouter(this)
    }

    override fun setupActions(view: View) {
        super.setupActions(view)
        requireView().findViewById<DSEditText>(R.id.txt_email)
            .setWatcher {
                requireView().findViewById<DSButton>(R.id.btn_send)
                    .isEnabled = !requireView().findViewById<DSEditText>(R.id.txt_email).isWrong()
            }

        // Tapping the root layout outside the inputs dismisses the soft keyboard.
        requireView().findViewById<ConstraintLayout>(R.id.recover_layout)
            .setOnClickListener {
                KeyboardHelper.dismiss(context, requireView().findViewById<ConstraintLayout>(R.id.recover_layout))
            }

        requireView().findViewById<DSButton>(R.id.btn_cancel)
            .setOnClickListener {
                router.finish()
            }

        requireView().findViewById<DSButton>(R.id.btn_send)
            .setOnClickListener {
                progressDialog.show()
                viewModel.recoverPassword(requireView().findViewById<DSEditText>(R.id.txt_email).getTextDS())
            }
    }

    override fun setupObservers(view: View) {
        super.setupObservers(view)
        viewModel.successRecover.observe(this, Observer {
            // A false value is ignored, so only a true emission hides the dialog and navigates on.
            if(!it) return@Observer
            progressDialog.hide()
            router.navigateToEmailSent()
        })

        viewModel.apiError.observe(this, Observer {
            progressDialog.hide()
            showSnackAlert(it)
        })

        // A connection failure brings no APIError, so one is built here with just the localized
        // no-connection message.
        viewModel.connectionError.observe(this, Observer {
            if(!it) return@Observer
            progressDialog.hide()
            showSnackAlert(APIError.Builder().setMessage(getString(R.string.no_internet_connection)).build())
        })
    }

    /**
     * If createCustomSnackbar returns null, the alert is silently skipped.
     */
    private fun showSnackAlert(error: APIError) {
        snackHelper
            .createCustomSnackbar(
                requireView().findViewById<ConstraintLayout>(R.id.recover_layout),
                error.title,
                error.message
            )
            ?.show()
    }
}
