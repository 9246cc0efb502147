/*
 * Lets the user enter an email address and request a password reset. The send button stays
 * disabled while the email field reports a wrong value. Pressing it shows the progress indicator
 * and asks the view model to send the request on the IO dispatcher. Three LiveData streams from
 * the view model then hide the progress. Depending on which one fires, the screen navigates to
 * email-sent, shows the returned error text, or shows a no-connection message.
 */
package com.prinotro.auth.resetPassword.resetRequest.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.prinotro.auth.R
import com.prinotro.auth.databinding.FragmentResetRequestBinding
import com.prinotro.auth.resetPassword.resetRequest.model.repository.RequestResetRepository
import com.prinotro.auth.resetPassword.resetRequest.router.RequestRecoverRouter
import com.prinotro.auth.resetPassword.resetRequest.viewModel.RequestResetVM
import com.prinotro.auth.resetPassword.resetRequest.viewModel.RequestResetVMFactory
import com.prinotro.base.ServiceManager
import com.prinotro.base.fragment.BaseFragment
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.base.helpers.SnackbarHelper
import kotlinx.coroutines.Dispatchers

class ResetRequestFragment : BaseFragment() {

    /**
     * The view model is built through the factory on first access. The repository wraps the shared
     * service's password API, and requests run on Dispatchers.IO.
     */
    private val viewModel: RequestResetVM by viewModels {
        val password = ServiceManager.service.v2.password
        val repository = RequestResetRepository(password)

        RequestResetVMFactory(repository, Dispatchers.IO)
    }
    private val router by lazy { RequestRecoverRouter(this) }

    private var binding: FragmentResetRequestBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentResetRequestBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view. Later accesses all use safe calls, so
        // they become no-ops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtonActions()
        setupVMObservers()
    }

    private fun setupButtonActions() {
        binding?.txtEmail?.setWatcher {
            // A null field counts as wrong, which keeps the button disabled.
            binding?.btnSend?.isEnabled =
                !(binding?.txtEmail?.isWrong() ?: true)
        }

        binding?.recoverLayout?.setOnClickListener {
            KeyboardHelper.dismiss(context, binding?.recoverLayout)
        }

        binding?.btnSend?.setOnClickListener {
            // Only non-null text starts a request. The progress shown here is hidden by whichever
            // observer below fires.
            binding?.txtEmail?.getTextDS()?.let {
                progress.show()
                viewModel.recoverPassword(it)
            }
        }

        binding?.btnCancel?.setOnClickListener {
            router.finish()
        }
    }

    private fun setupVMObservers() {
        viewModel.successRequest.observe(viewLifecycleOwner, Observer {
            // False values are ignored, so only a true success navigates.
            if (!it) return@Observer

            progress.hide()
            router.navigateToEmailSent()
        })

        viewModel.error.observe(viewLifecycleOwner, Observer {
            progress.hide()
            showSnackAlert(it)
        })

        viewModel.connectionError.observe(viewLifecycleOwner, Observer {
            if (!it) return@Observer

            progress.hide()

            val errorMessage = getString(R.string.no_internet_connection)
            showSnackAlert(errorMessage)
        })
    }

    private fun showSnackAlert(errorMessage: String) {
        val snackbarHelper: SnackbarHelper = snackbar
        val snackbarAnimation =
            snackbarHelper.createCustomSnackbar(
                binding?.recoverLayout, errorMessage = errorMessage
            )

        snackbarAnimation?.show()
    }
}
