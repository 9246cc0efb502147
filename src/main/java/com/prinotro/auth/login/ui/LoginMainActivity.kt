/*
 * Runs the first screen of the login flow, which offers account creation, email sign-in and
 * Facebook login. The Facebook path shows the progress dialog and hands the request to the view
 * model. The view model's LiveData outcomes then hide the dialog and either close the flow through
 * the router, offer a retry, redirect to account creation or show a snackbar. Activity results go
 * to the view model's callback manager first. A successful result from the sign-in or
 * create-account screens also closes the flow.
 */
package com.prinotro.auth.login.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prinotro.auth.R
import com.prinotro.auth.login.helpers.REQUEST_CREATE_ACCOUNT
import com.prinotro.auth.login.helpers.REQUEST_SIGN_IN
import com.prinotro.auth.login.router.LoginMainRouter
import com.prinotro.auth.login.viewModel.LoginMainVM
import com.prinotro.base.helpers.SnackbarHelper
import com.prinotro.base.helpers.positiveNegative
import com.prinotro.base.shared.ModalActivity
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.button.DSFacebookButton
import com.prinotro.sdk.errors.APIError

class LoginMainActivity : ModalActivity<LoginMainVM>()
{
    /**
     * ViewModelProvider ties the view model to this activity, so it survives configuration changes
     * and keeps the callback manager that onActivityResult uses.
     */
    override fun setupVM(): LoginMainVM =
        ViewModelProvider(this).get(LoginMainVM::class.java)

    override val layout: Int = R.layout.activity_login_main
    private val router = LoginMainRouter(this)
    /**
     * Stays null until setupPage runs, and showSnackAlert uses safe calls, so before then an error
     * shows no snackbar instead of failing.
     */
    private var snackHelper: SnackbarHelper? = null

    override fun setupPage() 
    {
        super.setupPage()
        snackHelper = SnackbarHelper(findViewById<ViewGroup>(R.id.coordinator_snackbar), this)
        findViewById<TextView>(R.id.txt_version).text = viewModel.getVersion()
    }

    override fun setupActions() 
    {
        super.setupActions()
        findViewById<DSButton>(R.id.btn_create_account).setOnClickListener { router.navigateToCreateAccount() }
        findViewById<DSButton>(R.id.btn_sign_in).setOnClickListener { router.navigateToSignIn() }
        findViewById<DSFacebookButton>(R.id.btn_facebook_login).setOnClickListener { loginWithFacebook() }
    }

    override fun setupObservers() 
    {
        super.setupObservers()
        // The Boolean observers return early on false, so only an emitted true hides the dialog
        // and acts.
        viewModel.successFBLogin.observe(this, Observer {
            if(!it) return@Observer
            progressDialog.hide()
            router.finish()
        })
        viewModel.cancelledFBLogin.observe(this, Observer {
            if(!it) return@Observer
            progressDialog.hide()
            tryAgainAlert()
        })

        // Unlike the Boolean observers, any value emitted here is acted on, and it is passed on as
        // the argument for the create-account screen.
        viewModel.errorFBRedirect.observe(this, Observer {
            progressDialog.hide()
            router.navigateToCreateAccount(it)
        })
        viewModel.errorFBLogin.observe(this, Observer {
            progressDialog.hide()
            showSnackAlert(it)
        })
        viewModel.connectionError.observe(this, Observer {
            if(!it) return@Observer
            progressDialog.hide()
            val error = APIError.Builder().setMessage(getString(R.string.no_internet_connection)).build()
            showSnackAlert(error)
        })
    }

    /**
     * The progress dialog is shown before the request, and every Facebook outcome observer hides
     * it again. The retry button in tryAgainAlert reuses this method.
     */
    private fun loginWithFacebook()
    {
        progressDialog.show()
        viewModel.loginWithFacebook(this)
    }

    private fun tryAgainAlert()
    {
        // Only the positive button has an action, which restarts the Facebook login; the negative
        // button just closes the dialog.
        val alert = AlertDialog.Builder(this).positiveNegative(
            title = getString(R.string.facebook_share_cancel_title),
            message = getString(R.string.facebook_login_cancel_message),
            positiveString = getString(R.string.try_again), positiveAction = { loginWithFacebook() },
            negativeString = getString(R.string.cancel)
        )
        alert.show()
    }

    private fun showSnackAlert(apiError: APIError) 
    {
        snackHelper?.createCustomSnackbar(
            findViewById<CoordinatorLayout>(R.id.coordinator_snackbar),
            apiError.title,
            apiError.message
        )?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) 
    {
        super.onActivityResult(requestCode, resultCode, data)
        // The callback manager gets every result before the result code is checked, so a Facebook
        // result is delivered even when it is not RESULT_OK.
        viewModel.callbackManager.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        // Close the login flow once one of the started screens finished successfully
        when (requestCode) 
        {
            REQUEST_SIGN_IN, REQUEST_CREATE_ACCOUNT -> router.finish()
        }
    }
}
