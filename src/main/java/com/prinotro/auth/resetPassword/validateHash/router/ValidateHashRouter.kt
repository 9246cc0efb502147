/*
 * Moves the validate-hash screen to its next destination: the reset-password or email-sent screens
 * through the fragment's NavController, or home by leaving the activity.
 */
package com.prinotro.auth.resetPassword.validateHash.router

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prinotro.auth.resetPassword.validateHash.view.ValidateHashFragmentDirections

class ValidateHashRouter(private val fragment: Fragment) {

    /**
     * Looked up when the router is constructed, so the fragment must already have a NavController
     * at that point.
     */
    private val navController = fragment.findNavController()

    fun navigateToHome() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("prinotro://main?tab=home")
        }
        // Both calls are skipped when the fragment is detached, because activity is then null.
        fragment.activity?.startActivity(intent)
        fragment.activity?.finish()
    }

    fun navigateToResetPassword(hash: String, email: String) {
        val action = ValidateHashFragmentDirections.gotoResetPassword(hash, email)
        navController.navigate(action)
    }

    fun navigateToEmailSent() {
        val action = ValidateHashFragmentDirections.gotoEmailResent(true)
        navController.navigate(action)
    }

}
