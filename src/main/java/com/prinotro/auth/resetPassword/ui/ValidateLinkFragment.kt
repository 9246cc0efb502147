/*
 * Screen that checks a password-reset link's hash and email with the view model as soon as its
 * actions are set up, then reacts to the view model's live results. A valid hash routes on to the
 * reset-password screen, a successful resend routes to the email-sent screen, and errors open
 * dialogs. The field currentAction remembers whichever request ran last, so the Try again button
 * of the error dialog repeats that same request. Leaving the screen, whether on missing arguments
 * or a Cancel button, goes home through the router created in setupPage.
 */
package com.prinotro.auth.resetPassword.ui

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.prinotro.auth.R
import com.prinotro.auth.resetPassword.router.ValidateLinkRouter
import com.prinotro.auth.resetPassword.viewModel.ValidateLinkVM
import com.prinotro.base.helpers.positiveNegative
import com.prinotro.base.shared.base.BaseFragment

class ValidateLinkFragment : BaseFragment<ValidateLinkVM>() {

    override val layout: Int = R.layout.fragment_validate_link

    override fun setupVM(): ValidateLinkVM =
            ViewModelProviders.of(this).get(ValidateLinkVM::class.java)

    private lateinit var router: ValidateLinkRouter

    private lateinit var hash: String

    private lateinit var email: String

    /**
     * Retry closure that validateHash and resendLinkToEmail each point back at themselves; the
     * positive button of errorAlert invokes it.
     */
    private lateinit var currentAction: () -> Unit

    override fun setupPage(view: View) {
        super.setupPage(view)

        router = ValidateLinkRouter(this@ValidateLinkFragment)
    }

    override fun setupActions(view: View) {
        super.setupActions(view)

        // Both arguments are required; if either is absent the screen goes home and validateHash
        // is never called, which works as a return because backPressedAction returns Unit.
        hash = arguments?.getString("hash") ?: return backPressedAction()
        email = arguments?.getString("email") ?: return backPressedAction()

        validateHash()
    }

    override fun setupObservers(view: View) {
        super.setupObservers(view)

        getViewModel().hashIsValid.observe(this@ValidateLinkFragment, Observer {
            // Only a true value routes onward; false is ignored and the screen stays put.
            if (!it) return@Observer

            router.navigateToResetPassword(hash, email)
        })

        getViewModel().successRecover.observe(this@ValidateLinkFragment, Observer {
            // A false value leaves the screen as it is, just as for hashIsValid.
            if (!it) return@Observer

            router.navigateToEmailSent()
        })

        getViewModel().apiError.observe(this@ValidateLinkFragment, Observer {
            // 2036: the link is no longer valid, offer to send a new one
            if (it.code == 2036) {
                resendLinkMessage()
            } else {
                errorAlert(it.message)
            }
        })

        getViewModel().connectionError.observe(this@ValidateLinkFragment, Observer {
            if (!it) return@Observer

            errorAlert(getString(R.string.no_internet_connection))
        })
    }

    private fun validateHash() {
        // Recorded before the request, so Try again after a failure reissues validation with the
        // same hash and email.
        currentAction = {
            validateHash()
        }

        getViewModel().validateHashFromEmail(hash, email)
    }

    private fun resendLinkToEmail() {
        currentAction = {
            resendLinkToEmail()
        }

        getViewModel().resendEmail(email)
    }

    private fun resendLinkMessage() {
        // The positive button asks the view model to email a new link, and the negative button
        // returns home through backPressedAction.
        AlertDialog.Builder(context).positiveNegative(
                title = getString(R.string.invalid_link),
                message = getString(R.string.invalid_link_text),
                positive = getString(R.string.invalid_link_send),
                negative = getString(R.string.cancel),
                positiveAction = { resendLinkToEmail() },
                negativeAction = { backPressedAction() }
        ).show()
    }

    private fun errorAlert(message: String) {
        AlertDialog.Builder(context).positiveNegative(
                message = message,
                positive = getString(R.string.try_again),
                negative = getString(R.string.cancel),
                positiveAction = { currentAction() },
                negativeAction = { backPressedAction() }
        ).show()
    }

    override fun backPressedAction() {
        router.navigateToHome()
    }

}
