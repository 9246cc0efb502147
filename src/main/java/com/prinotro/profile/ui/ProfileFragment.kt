/*
 * Shows the signed-in user's profile: header with name, email and picture, an app version label,
 * and buttons for logout, editing user, payment and organizer info, and FAQ. Payment editing is
 * gated by two-factor authentication. The button stores its intent in selectedAction, AuthHandler
 * runs the check, and the success callback reads that value to decide where to navigate. On each
 * resume with a stored token, user data is fetched from the view model, and the userData observer
 * renders the header.
 */
package com.prinotro.profile.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.prinotro.auth.authentication.AuthHandler
import com.prinotro.auth.authentication.enums.AuthErrorType
import com.prinotro.auth.authentication.model.AuthHandlerInterface
import com.prinotro.auth.authentication.model.AuthRequest
import com.prinotro.base.helpers.simpleAlert
import com.prinotro.base.shared.base.BaseFragment
import com.prinotro.base.shared.model.User
import com.prinotro.design.helper.SnackbarColorSchema
import com.prinotro.design.ui.button.DSButtonItem
import com.prinotro.design.ui.button.DSLinkButton
import com.prinotro.design.ui.image.DSImage
import com.prinotro.design.ui.user.DSProfileUserData
import com.prinotro.profile.R
import com.prinotro.profile.router.ProfileRouter
import com.prinotro.profile.viewModel.ProfileVM

/**
 * Codes for selectedAction. Only the payment code leads to navigation after authentication;
 * editing user info navigates directly.
 */
private const val EDIT_USER_INFOS_ACTION = 0
private const val EDIT_PAYMENT_INFOS_ACTION = 1

class ProfileFragment: BaseFragment<ProfileVM>() {

    override val layout: Int
        get() = R.layout.fragment_profile

    private lateinit var router: ProfileRouter
    /**
     * Read only in proceedWithNavigation. It must be set before requestTwoFactorAuthentication so
     * the success callback knows which screen to open.
     */
    private var selectedAction = EDIT_USER_INFOS_ACTION

    /**
     * Every failure type, whatever its AuthErrorType, shows the same two-factor-required alert.
     */
    private val authHandlerInterface = object: AuthHandlerInterface {
        override fun authenticationSucceeded() {
            proceedWithNavigation()
        }

        override fun authenticationFailed(type: AuthErrorType) {
            showCancelledTwoFactor()
        }
    }

    /**
     * Lazy because requireContext only works once the fragment is attached. onCreate is its first
     * access.
     */
    private val authenticator : AuthHandler by lazy {
        AuthHandler(requireContext(), this)
    }

    override fun setupVM(): ProfileVM {
        return ViewModelProvider(this)
            .get(ProfileVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Wired in onCreate so the callbacks are in place before any button can request
        // authentication.
        authenticator.handlerInterface = authHandlerInterface
    }

    override fun setupPage(view: View) {
        super.setupPage(view)
        // Click handlers and proceedWithNavigation use router. Touching this lateinit before it is
        // assigned throws.
        router = ProfileRouter(this)

        // Called without an argument, setupInfo returns at once. The header is filled when the
        // userData observer delivers a user.
        setupInfo()
        setupVersion()
    }

    override fun setupActions(view: View) {

        view.findViewById<DSLinkButton>(R.id.btn_logout).setOnClickListener {
            viewModel.logout()
        }

        view.findViewById<DSButtonItem>(R.id.btn_edit_user_info).setOnClickListener {
            selectedAction = EDIT_USER_INFOS_ACTION
            router.showEditUserInfo()
        }

        view.findViewById<DSButtonItem>(R.id.btn_edit_payment_info).setOnClickListener {
            selectedAction = EDIT_PAYMENT_INFOS_ACTION
            requestTwoFactorAuthentication()
        }

        view.findViewById<DSButtonItem>(R.id.btn_edit_organizer_info).setOnClickListener {
            router.showOrganizerInfo()
        }

        view.findViewById<DSButtonItem>(R.id.btn_faq).setOnClickListener {
            router.showFaq()
        }

    }

    override fun setupObservers(view: View) {

        viewModel.userData.observe(viewLifecycleOwner) {
            setupInfo(it)
        }
    }

    private fun getUserData() {

        // Each of the three callbacks (success, error, no connection) hides the dialog so it never
        // stays open.
        progressDialog.show()

        viewModel.getUserData(
            { _, _ ->
                progressDialog.hide()
                viewModel.updateUserData()
            },
            {
                progressDialog.hide()
                showSnack(it.title, it.message)
            },
            {
                progressDialog.hide()
                val message = getString(R.string.no_internet_connection)
                showSnack(message = message)
            }
        )
    }

    private fun requestTwoFactorAuthentication() {
        val request = AuthRequest(true, false, false)
        authenticator.requestAuthentication(request)
    }

    private fun setupInfo(userData: User? = null) {

        // A null user leaves the header untouched.
        val userData = userData ?: return
        // Picture and email prefer the fetched user, then preferences, then an empty string. The
        // name always comes from preferences.
        val picture = userData.picture ?: preferences.picture.orEmpty()
        val userName = preferences.getFullName()
        val email = userData.email ?: preferences.email.orEmpty()

        requireView().findViewById<DSProfileUserData>(R.id.ds_user_data)
            .setUserData(userName, email, picture)

        val background = requireView().findViewById<DSImage>(R.id.img_background)
        background.setImage(picture, "USER-$picture", background.drawable)
    }

    private fun setupVersion() {
        requireView().findViewById<TextView>(R.id.txt_version).text = viewModel.getVersion()
    }

    private fun showSnack(
        title: String? = "",
        message: String?,
        colorSchema: SnackbarColorSchema = SnackbarColorSchema.DEFAULT
    ) {

        // If the view is already gone, the snackbar is skipped. A null title becomes an empty
        // string.
        snackHelper.createCustomSnackbar(
            (view ?: return).findViewById<ConstraintLayout>(R.id.profile_main_layout),
            title.orEmpty(), message, colorSchema = colorSchema)?.show()
    }

    private fun proceedWithNavigation() {
        // Any value other than the payment code does nothing here.
        when (selectedAction) {
            EDIT_PAYMENT_INFOS_ACTION -> router.showEditPaymentInfo()
        }
    }

    private fun showCancelledTwoFactor() {
        // With no context, because the fragment is detached, the alert is silently skipped.
        context?.let {
            val title = getString(R.string.two_factor_required_title)
            val message = getString(R.string.two_factor_required_message)

            it.simpleAlert(title, message)?.show()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so data is refreshed after returning from edit screens, but only
        // while a token is stored.
        if (!preferences.token.isNullOrEmpty()) {
            getUserData()
        }
    }

}
