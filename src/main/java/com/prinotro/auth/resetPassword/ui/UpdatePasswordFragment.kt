/*
 * Screen where the user sets a new password, using a hash and email received as navigation
 * arguments. setupPage reads the arguments, setupActions wires the inputs, and setupObservers
 * reacts to UpdatePasswordVM's LiveData. Edits to the new-password field go to the view model for
 * a strength check. The proceed button is enabled only when the view model reports the password
 * acceptable and both fields match. Submitting shows a progress dialog, which the error and
 * success observers hide before showing a snackbar or routing onward.
 */
package com.prinotro.auth.resetPassword.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.prinotro.auth.R
import com.prinotro.auth.resetPassword.router.UpdatePasswordRouter
import com.prinotro.auth.resetPassword.viewModel.UpdatePasswordVM
import com.prinotro.base.helpers.KeyboardHelper
import com.prinotro.base.helpers.collapse
import com.prinotro.base.helpers.expand
import com.prinotro.base.helpers.getDistinct
import com.prinotro.base.shared.base.BaseFragment
import com.prinotro.design.ui.button.DSButton
import com.prinotro.design.ui.editText.DSEditText
import com.prinotro.design.ui.editText.DSPasswordEditText
import com.prinotro.sdk.errors.APIError

class UpdatePasswordFragment : BaseFragment<UpdatePasswordVM>() {

    private val layoutRes = R.layout.fragment_update_password
    /**
     * Mirrors the latest isPasswordAcceptable value for validateFields. It starts false, so the
     * proceed button stays disabled until the view model approves a password.
     */
    private var passwordIsAcceptable = false

    private lateinit var router: UpdatePasswordRouter
    private lateinit var hash: String
    private lateinit var email: String

    override fun setupVM() = ViewModelProviders.of(this).get(UpdatePasswordVM::class.java)

    override val layout get() = layoutRes

    override fun setupPage(view: View) {
        super.setupPage(view)
        router = UpdatePasswordRouter(this)

        // Without a hash the page leaves through backPressedAction and returns early, so email is
        // never read in that case.
        arguments?.getString("hash")?.let {
            hash = it
        } ?: run {
            backPressedAction()
            return
        }

        arguments?.getString("email")?.let {
            email = it
        } ?: run {
            backPressedAction()
        }
    }

    override fun setupActions(view: View) {
        super.setupActions(view)

        requireView().findViewById<ConstraintLayout>(R.id.update_layout).setOnClickListener {
            KeyboardHelper.dismiss(
                context,
                requireView().findViewById<ConstraintLayout>(R.id.update_layout)
            )
        }

        requireView().findViewById<DSButton>(R.id.btn_proceed).setOnClickListener {
            updatePassword()
        }

        // The keyboard action on the confirm field submits only when the button is enabled, giving
        // it the same gating as a tap.
        requireView().findViewById<DSEditText>(R.id.txt_confirm_password).setActionListener {
            if (requireView().findViewById<DSButton>(R.id.btn_proceed).isEnabled) {
                updatePassword()
            }
        }

        requireView().findViewById<DSButton>(R.id.btn_cancel_update).setOnClickListener {
            backPressedAction()
        }

        // New-password edits do not call validateFields directly; the button is re-checked when
        // isValidatingPassword turns false.
        requireView().findViewById<DSPasswordEditText>(R.id.txt_new_password).setWatcher {
            viewModel.getPasswordStrength(it)
        }

        requireView().findViewById<DSEditText>(R.id.txt_confirm_password).setWatcher {
            validateFields()
        }
    }

    override fun setupObservers(view: View) {
        super.setupObservers(view)

        viewModel.passwordStrength.observe(this, Observer {
            // Example: "abc" with strength 2 is shown as 1, ten characters with strength 0 are
            // shown as 1, and an empty field with 0 stays at 0.
            var strength = it
            // Any non-empty password shorter than 8 characters is shown with the lowest strength
            if ((requireView().findViewById<DSPasswordEditText>(R.id.txt_new_password).getTextCount() > 0
                            && it == 0)
                    || requireView().findViewById<DSPasswordEditText>(R.id.txt_new_password).getTextCount() in 1..7) {
                strength = 1
            }
            requireView().findViewById<DSPasswordEditText>(R.id.txt_new_password)
                    .setPasswordStrength(strength)
        })

        // Only stores the flag and toggles the warning view; the button is refreshed later by
        // validateFields.
        viewModel.isPasswordAcceptable.getDistinct().observe(this, Observer {
            passwordIsAcceptable = it
            if (it) {
                collapse(requireView().findViewById(R.id.view_password_warning))
            } else {
                expand(requireView().findViewById(R.id.view_password_warning))
            }
        })

        // The button is locked while validation runs, then recomputed from the acceptance flag and
        // the field match once it finishes.
        viewModel.isValidatingPassword.observe(this, Observer {
            if (it) {
                requireView().findViewById<DSButton>(R.id.btn_proceed).isEnabled = false
            } else {
                validateFields()
            }
        })

        // False emissions are ignored; true ones hide the progress dialog and show a generic
        // no-connection snackbar.
        viewModel.connectionError.observe(this, Observer {
            if (!it) {
                return@Observer
            }

            progressDialog.hide()

            showSnackAlert(APIError.Builder().setMessage(getString(R.string.no_internet_connection)).build())
        })

        viewModel.apiError.observe(this, Observer {
            progressDialog.hide()
            showSnackAlert(it)
        })

        // Only a true value leaves the screen for the success page.
        viewModel.successUpdate.observe(this, Observer {
            if (!it) {
                return@Observer
            }

            progressDialog.hide()
            router.navigateToSuccessUpdate()
        })
    }

    /**
     * Sends the confirm field's text, which equals the new password whenever the button is
     * enabled. The observers are responsible for hiding the dialog afterwards.
     */
    private fun updatePassword() {
        progressDialog.show()
        viewModel.updatePassword(
                hash,
                email,
                requireView().findViewById<DSEditText>(R.id.txt_confirm_password).getTextDS()
        )
    }

    /**
     * Example: acceptable, with "abc12345" in both fields, gives enabled; a mismatch or an
     * unacceptable password gives disabled.
     */
    private fun validateFields() {
        requireView().findViewById<DSButton>(R.id.btn_proceed).isEnabled =
                passwordIsAcceptable && requireView().findViewById<DSPasswordEditText>(R.id.txt_new_password).getTextDS() ==
                requireView().findViewById<DSEditText>(R.id.txt_confirm_password).getTextDS()
    }

    private fun showSnackAlert(error: APIError) {
        snackHelper.createCustomSnackbar(
                requireView().findViewById<ConstraintLayout>(R.id.update_layout),
                error.title,
                error.message
        )?.show()
    }

    /**
     * Both the cancel button and back navigation go home rather than to the previous screen.
     */
    override fun backPressedAction() {
        router.navigateToHome()
    }
}
