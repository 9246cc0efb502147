/*
 * Runs an email and password sign-in screen. Field watchers keep the sign-in button enabled only
 * while both fields pass their checks. The button and the password field's keyboard action both
 * call signIn, which shows the progress dialog and sends the credentials to the view model. The
 * view model's success, API-error and connection-error LiveData then hide the dialog and either
 * close the screen or show a snackbar.
 */
package com.prinotro.auth.login.ui

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prinotro.auth.R
import com.prinotro.auth.login.router.SignInRouter
import com.prinotro.auth.login.viewModel.SignInVM
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.base.helpers.SnackbarHelper
import com.prinotro.base.shared.ModalActivity
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.button.DSSmallLinkButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.sdk.errors.APIError

class SignInActivity : ModalActivity<SignInVM>()
{
    override fun setupVM(): SignInVM =
        ViewModelProvider(this).get(SignInVM::class.java)

    override val layout: Int = R.layout.activity_sign_in
    private var router = SignInRouter(this)
    private var snackHelper: SnackbarHelper? = null

    override fun setupPage() 
    {
        super.setupPage()
        snackHelper = SnackbarHelper(findViewById<ViewGroup>(R.id.sign_in_layout), this)
    }

    override fun setupActions() 
    {
        super.setupActions()
        // Every edit in either field reruns validateFields, so the button state follows the
        // current text.
        findViewById<DSEditText>(R.id.txt_email).setWatcher { validateFields() }
        findViewById<DSEditText>(R.id.txt_password).setWatcher { validateFields() }
        // Tapping the layout background hides the soft keyboard.
        findViewById<ConstraintLayout>(R.id.sign_in_layout).setOnClickListener {
            KeyboardHelper.dismiss(this, findViewById<ConstraintLayout>(R.id.sign_in_layout))
        }
        findViewById<DSButton>(R.id.btn_cancel).setOnClickListener { router.goBack() }
        findViewById<DSButton>(R.id.btn_sign_in).setOnClickListener { signIn() }
        // The keyboard action only signs in when the button is enabled, so it keeps the same
        // validation rule as the button.
        findViewById<DSEditText>(R.id.txt_password).setActionListener {
            if (findViewById<DSButton>(R.id.btn_sign_in).isEnabled)
                signIn()
        }
        findViewById<DSSmallLinkButton>(R.id.btn_forgot_password).setOnClickListener { router.navigateToRecoverPassword() }
        findViewById<DSEditText>(R.id.txt_email).requestFocus()
    }

    override fun setupObservers() 
    {
        super.setupObservers()
        viewModel.successLogin.observe(this, Observer {
            if(!it) return@Observer
            progressDialog.hide()
            router.finish()
        })

        viewModel.apiError.observe(this, Observer {
            progressDialog.hide()
            
            // This is a case-insensitive match of the server message against a string resource. A
            // match is replaced by a localized title and message, and any other error is shown as
            // it arrived.
            if (it.message.equals(getString(R.string.error_auth_fail_compare), true))
            {
                val apiError = APIError.Builder()
                    .setTitle(getString(R.string.error_auth_fail_title))
                    .setMessage(getString(R.string.error_auth_fail_message))
                    .build()

                showSnackAlert(apiError)
            }
            else
                showSnackAlert(it)
        })
        viewModel.connectionError.observe(this, Observer {
            if(!it) return@Observer
            progressDialog.hide()
            val error = APIError.Builder().setMessage(getString(R.string.no_internet_connection)).build()
            showSnackAlert(error)
        })
    }

    private fun signIn()
    {
        progressDialog.show()
        // Both texts come from getTextDS and are passed on without further checks here.
        viewModel.loginWithEmail(findViewById<DSEditText>(R.id.txt_email).getTextDS(), findViewById<DSEditText>(R.id.txt_password).getTextDS())
    }

    private fun validateFields() 
    {
        // The email only has to not be marked wrong, but the password must also be non-empty. For
        // example, a valid email with an empty password that is not marked wrong leaves the button
        // disabled.
        findViewById<DSButton>(R.id.btn_sign_in).isEnabled = !findViewById<DSEditText>(R.id.txt_email).isWrong &&
                !findViewById<DSEditText>(R.id.txt_password).isWrong && findViewById<DSEditText>(R.id.txt_password).getTextDS().isNotEmpty()
    }

    private fun showSnackAlert(apiError: APIError) 
    {
        // The snackbar is anchored on the same root layout that the helper was built with in
        // setupPage.
        snackHelper?.createCustomSnackbar(
            findViewById<ConstraintLayout>(R.id.sign_in_layout),
            apiError.title,
            apiError.message
        )?.show()
    }
}
