/*
 * Routes away from the link-validation screen. It opens the home tab through a deep link, or stays
 * in the navigation graph and goes to the password-reset screen or the email-sent screen.
 */
package com.prinotro.auth.resetPassword.router

import androidx.fragment.app.Fragment

import com.prinotro.auth.resetPassword.ui.ValidateLinkFragmentDirections
import com.prinotro.base.shared.base.BaseFragmentRouter

class ValidateLinkRouter(fragment: Fragment) : BaseFragmentRouter(fragment) {
    fun navigateToHome() {
        openExternalLink("prinotro://main?tab=home")
    }

    /**
     * Safe Args directions carry the hash and email as arguments, so the reset screen receives
     * both values.
     */
    fun navigateToResetPassword(hash: String, email: String) {
        navController.navigate(
            ValidateLinkFragmentDirections.gotoResetPassword(
                hash = hash,
                email = email
            )
        )
    }

    /**
     * Uses the gotoEmailResent action with its Boolean argument set to true.
     */
    fun navigateToEmailSent() {
        navController.navigate(
            ValidateLinkFragmentDirections.gotoEmailResent(true)
        )
    }
}
