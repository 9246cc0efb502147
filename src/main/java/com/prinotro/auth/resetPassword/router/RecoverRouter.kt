/*
 * Moves the recovery flow to the email-sent screen through a navigation-graph action, or closes it
 * by finishing the hosting activity, which is skipped if the fragment has none.
 */
package com.prinotro.auth.resetPassword.router

import androidx.fragment.app.Fragment

import com.prinotro.auth.R
import com.prinotro.base.shared.base.BaseFragmentRouter

class RecoverRouter(fragment: Fragment) : BaseFragmentRouter(fragment) {
    fun navigateToEmailSent() {
        navController.navigate(R.id.goto_EmailSent)
    }

    fun finish() = fragment.activity?.finish()
}
