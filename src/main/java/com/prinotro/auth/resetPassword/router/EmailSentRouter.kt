/*
 * Leaves the email-sent screen either for the home tab through a deep link or by finishing the
 * hosting activity.
 */
package com.prinotro.auth.resetPassword.router

import androidx.fragment.app.Fragment

import com.prinotro.base.shared.base.BaseFragmentRouter

class EmailSentRouter(fragment: Fragment) : BaseFragmentRouter(fragment) {
    fun navigateToHome() {
        openExternalLink("prinotro://main?tab=home")
    }

    fun finish() = fragment.activity?.finish()
}
