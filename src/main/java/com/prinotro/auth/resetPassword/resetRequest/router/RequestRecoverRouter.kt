/*
 * Moves from the reset-request screen to the email-sent destination, or closes the hosting
 * activity.
 */
package com.prinotro.auth.resetPassword.resetRequest.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.prinotro.auth.R

class RequestRecoverRouter(private val fragment: Fragment) {

    /**
     * This is resolved when the router is built, so the fragment must already sit in a navigation
     * host. The fragment creates the router lazily for that reason.
     */
    private val navController: NavController = fragment.findNavController()

    fun navigateToEmailSent() = navController.navigate(R.id.goto_EmailSent)

    fun finish() = fragment.activity?.finish()
}
