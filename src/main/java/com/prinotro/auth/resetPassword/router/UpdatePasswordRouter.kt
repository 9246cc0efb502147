/*
 * Leaves the password-update screen for the home tab through a deep link, or moves forward to the
 * success screen through a navigation-graph action.
 */
package com.prinotro.auth.resetPassword.router

import androidx.fragment.app.Fragment

import com.prinotro.auth.R
import com.prinotro.base.shared.base.BaseFragmentRouter

class UpdatePasswordRouter(fragment: Fragment) : BaseFragmentRouter(fragment) {
    fun navigateToHome() {
        openExternalLink("prinotro://main?tab=home")
    }

    fun navigateToSuccessUpdate() {
        navController.navigate(R.id.goto_SuccessUpdate)
    }
}
