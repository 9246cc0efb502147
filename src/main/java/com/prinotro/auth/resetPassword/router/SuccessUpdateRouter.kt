/*
 * After a password update succeeds, sends the user to the profile tab through an app deep link.
 */
package com.prinotro.auth.resetPassword.router

import androidx.fragment.app.Fragment

import com.prinotro.base.shared.base.BaseFragmentRouter

class SuccessUpdateRouter(fragment: Fragment) : BaseFragmentRouter(fragment) {
    fun navigateToProfile() {
        openExternalLink("prinotro://main?tab=profile")
    }
}
