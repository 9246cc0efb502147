/*
 * Drives the screen reached with a reset hash. It reads the hash and email from the arguments,
 * asks the view model to validate the hash, and reacts to the view model's observable results. A
 * valid hash leads to the reset-password screen and a successful resend leads to the email-sent
 * screen; errors open dialogs. currentAction records the last request so that a dialog's retry
 * repeats it. Back press, cancel and missing arguments all end in finishScene, which leaves for
 * home.
 */
package com.prinotro.auth.resetPassword.validateHash.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.prinotro.auth.R
import com.prinotro.auth.databinding.FragmentValidateHashBinding
import com.prinotro.auth.resetPassword.helpers.EMAIL_LINK_ARG
import com.prinotro.auth.resetPassword.helpers.HASH_LINK_ARG
import com.prinotro.auth.resetPassword.helpers.INVALID_HASH_CODE
import com.prinotro.auth.resetPassword.validateHash.router.ValidateHashRouter
import com.prinotro.auth.resetPassword.validateHash.model.repository.ValidateHashRepository
import com.prinotro.auth.resetPassword.validateHash.viewModel.ValidateHashVM
import com.prinotro.auth.resetPassword.validateHash.viewModel.ValidateHashVMFactory
import com.prinotro.base.ServiceManager
import com.prinotro.base.fragment.BaseFragment
import com.prinotro.base.fragment.FragmentBackStack
import com.prinotro.base.helpers.positiveNegative
import kotlinx.coroutines.Dispatchers

class ValidateHashFragment : BaseFragment() {

    private var binding: FragmentValidateHashBinding? = null
    /**
     * The back handler leaves the flow for home instead of popping to an earlier screen; create()
     * runs on every resume and destroy() once in onDestroy.
     */
    private val backStack = FragmentBackStack(this) {
        finishScene()
    }

    /**
     * The repository wraps the v2 password service. Dispatchers.IO goes to the view model, and the
     * repository methods take a dispatcher on each call.
     */
    private val viewModel: ValidateHashVM by viewModels {
        ValidateHashVMFactory(
            ValidateHashRepository(ServiceManager.service.v2.password),
            Dispatchers.IO
        )
    }
    /**
     * Lazy because the router looks up the NavController when it is constructed, and this defers
     * that lookup to the first navigation.
     */
    private val router: ValidateHashRouter by lazy { ValidateHashRouter(this) }
    private var currentAction: () -> Unit = { }
    private var email = ""
    private var hash = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentValidateHashBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        backStack.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        backStack.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read before validation because validateHash sends the hash and email
        // fields.
        if (!setupReceivedArguments()) {
            finishScene()
            return
        }

        validateHash()
        setupObservers()
    }

    private fun setupReceivedArguments(): Boolean {
        // Returns false when arguments are null or either key is absent. If only a hash is
        // present, hash is assigned, email stays empty and the view closes.
        hash = arguments?.getString(HASH_LINK_ARG) ?: return false
        email = arguments?.getString(EMAIL_LINK_ARG) ?: return false
        return true
    }

    private fun setupObservers() {
        viewModel.hashIsValid.observe(viewLifecycleOwner) { isValid ->
            if (!isValid) return@observe
            router.navigateToResetPassword(hash, email)
        }

        viewModel.successRequest.observe(viewLifecycleOwner) { isSuccess ->
            if (!isSuccess) return@observe
            router.navigateToEmailSent()
        }

        viewModel.error.observe(viewLifecycleOwner) { (errorCode, errorMessage) ->
            // 2036: the reset link is no longer valid, offer to send a new one
            when(errorCode) {
                INVALID_HASH_CODE -> resendLinkMessage()
                else -> errorAlert(errorMessage)
            }
        }

        // Only true shows the offline alert, and that alert's retry runs currentAction.
        viewModel.connectionError.observe(viewLifecycleOwner) {
            if (it) {
                errorAlert(getString(R.string.no_internet_connection))
            }
        }
    }

    private fun validateHash() {
        currentAction = { validateHash() }
        viewModel.validateHashFromEmail(hash, email)
    }

    private fun resendLinkToEmail() {
        // Replaces the stored validate action, so a failed resend retries the resend rather than
        // the validation.
        currentAction = { resendLinkToEmail() }
        viewModel.resendEmail(email)
    }

    private fun resendLinkMessage() {
        AlertDialog.Builder(context).positiveNegative(
            title = getString(R.string.invalid_link),
            message = getString(R.string.invalid_link_text),
            positiveString = getString(R.string.invalid_link_send),
            negativeString = getString(R.string.cancel),
            positiveAction = { resendLinkToEmail() },
            negativeAction = { finishScene() }
        ).show()
    }

    /**
     * Retry runs whichever request last set currentAction. After a failed resend, it calls
     * resendLinkToEmail, which stores itself again before sending.
     */
    private fun errorAlert(message: String?) {
        AlertDialog.Builder(context).positiveNegative(
            message = message,
            positiveString = getString(R.string.try_again),
            negativeString = getString(R.string.cancel),
            positiveAction = { currentAction() },
            negativeAction = { finishScene() }
        ).show()
    }

    private fun finishScene() {
        router.navigateToHome()
    }
}
