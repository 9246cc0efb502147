/*
 * Runs the screen where a user sets a new password from a reset link, using the hash and email
 * passed as arguments. Edits to the new-password field go to the view model's strength check, and
 * edits to the confirmation field recheck the form. The proceed button is enabled only when the
 * view model marks the password acceptable and both fields match. View model LiveData drives the
 * warning panel, the progress indicator, error snackbars and navigation to success. Cancel,
 * missing arguments and a popped back stack all route home.
 */
package com.prinotro.auth.resetPassword.updatePassword.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.prinotro.auth.R
import com.prinotro.auth.databinding.FragmentUpdatePasswordBinding
import com.prinotro.auth.resetPassword.helpers.EMAIL_LINK_ARG
import com.prinotro.auth.resetPassword.helpers.HASH_LINK_ARG
import com.prinotro.auth.resetPassword.updatePassword.model.repository.UpdatePasswordRepository
import com.prinotro.auth.resetPassword.updatePassword.router.UpdatePasswordRouter
import com.prinotro.auth.resetPassword.updatePassword.viewModel.UpdatePasswordVM
import com.prinotro.auth.resetPassword.updatePassword.viewModel.UpdatePasswordVMFactory
import com.prinotro.base.ServiceManager
import com.prinotro.base.fragment.BaseFragment
import com.prinotro.base.fragment.FragmentBackStack
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.base.helpers.collapse
import com.prinotro.base.helpers.expand
import com.prinotro.base.helpers.getDistinct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdatePasswordFragment: BaseFragment() {

  /**
   * Created in onResume and destroyed in onDestroy; popping the scene calls finishScene, which
   * routes home.
   */
  private val backStack = FragmentBackStack(this, onScenePopped = ::finishScene)
  /**
   * Built on first access by the factory, with a repository over the password and
   * password-strength services and the IO dispatcher.
   */
  private val viewModel: UpdatePasswordVM by viewModels {
    UpdatePasswordVMFactory(
      UpdatePasswordRepository(
        ServiceManager.service.v2.getPassword(),
        ServiceManager.service.v2.getPasswordStrength(),
      ),
      Dispatchers.IO,
    )
  }
  private val router by lazy { UpdatePasswordRouter(this) }
  private var binding: FragmentUpdatePasswordBinding? = null
  private var hash = ""
  private var email = ""
  /**
   * Cached from the isPasswordAcceptable observer so validateFields can combine it with the field
   * comparison.
   */
  private var passwordIsAcceptable = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentUpdatePasswordBinding.inflate(
      inflater,
      container,
      false
    )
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

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // Without both arguments no update request can be formed, so the screen routes home before any
    // listener or observer is attached.
    if (setupReceivedArguments().not()) {
      finishScene()
      return
    }

    setupButtonActions()
    setupWatchers()
    setupObservers()
  }

  private fun setupReceivedArguments(): Boolean {
      // Each elvis returns false as soon as an argument is absent, so a missing hash stops before
      // email is read.
      hash = arguments?.getString(HASH_LINK_ARG) ?: return false
      email = arguments?.getString(EMAIL_LINK_ARG) ?: return false
      return true
  }

  private fun setupButtonActions() {
    binding?.btnProceed?.setOnClickListener {
      updatePassword()
    }

    binding?.btnCancelUpdate?.setOnClickListener {
      finishScene()
    }

    binding?.updateLayout?.setOnClickListener {
      KeyboardHelper.dismiss(context, binding?.updateLayout)
    }

    // The keyboard action submits only when proceed is already enabled, so it cannot skip the
    // validation the button enforces.
    binding?.txtConfirmPassword?.setActionListener {
      if (binding?.btnProceed?.isEnabled == true) {
        updatePassword()
      }
    }
  }

  private fun setupWatchers() {
    binding?.txtNewPassword?.setWatcher {
      viewModel.getPasswordStrength(it)
    }

    binding?.txtConfirmPassword?.setWatcher {
      validateFields()
    }
  }

  private fun setupObservers() {
    viewModel.passwordStrength.observe(viewLifecycleOwner) {
      binding?.txtNewPassword?.setPasswordStrength(it)
    }

    viewModel.isPasswordAcceptable.getDistinct().observe(viewLifecycleOwner) {
      passwordIsAcceptable = it

      // The warning panel animates in the view lifecycle scope on the main dispatcher, so the work
      // is cancelled along with the view.
      viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        if (it) {
          binding?.viewPasswordWarning?.rootPasswordWarning?.collapse()
        } else {
          binding?.viewPasswordWarning?.rootPasswordWarning?.expand()
        }
      }
    }

    // While validation runs, proceed stays disabled; afterwards validateFields re-evaluates it
    // from the cached flag and the field match.
    viewModel.isValidatingPassword.observe(viewLifecycleOwner) {
      if (it) {
        binding?.btnProceed?.isEnabled = false
      } else {
        validateFields()
      }
    }

    viewModel.connectionError.observe(viewLifecycleOwner) {
      // False emissions are ignored, so progress is hidden only on an actual connection error.
      if (it.not()) return@observe
      progress.hide()
      showSnackAlert(getString(R.string.no_internet_connection))
    }

    viewModel.error.observe(viewLifecycleOwner) {
      progress.hide()
      showSnackAlert(it)
    }

    viewModel.successUpdate.observe(viewLifecycleOwner) {
      if (it.not()) return@observe
      progress.hide()
      router.navigateToSuccessUpdate()
    }
  }

  private fun updatePassword() {
    progress.show()
    // The confirmation text is sent; when submitted through the enabled button, it equals the new
    // password. A missing binding yields an empty string.
    val password = binding?.txtConfirmPassword?.getTextDS() ?: ""
    viewModel.updatePassword(hash, email, password)
  }

  private fun validateFields() {
     // For example, with the password acceptable, "abc1" and "abc1" enable proceed, while "abc1"
     // and "abc2" disable it.
     binding?.btnProceed?.isEnabled = (passwordIsAcceptable &&
             binding?.txtNewPassword?.getTextDS() == binding?.txtConfirmPassword?.getTextDS())
  }

  private fun showSnackAlert(errorMessage: String) {
    // The snackbar is attached to the root update layout.
    snackbar.createCustomSnackbar(binding?.updateLayout, text = errorMessage)?.show()
  }

  private fun finishScene() {
    router.navigateToHome()
  }
}
