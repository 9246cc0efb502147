/*
 * Moves the update-password flow either out to the main deep link's home tab, finishing the
 * current activity, or within the navigation graph to the success screen.
 */
package com.prinotro.auth.resetPassword.updatePassword.router

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.prinotro.auth.R

internal class UpdatePasswordRouter(
    private val fragment: Fragment
) {

    /**
     * This is resolved at construction, so the router must be created while the fragment sits in a
     * navigation host, or findNavController throws.
     */
    private val navController = fragment.findNavController()

    fun navigateToHome() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("prinotro://main?tab=home")
        }
        fragment.activity?.startActivity(intent)
        fragment.activity?.finish()
    }

    fun navigateToSuccessUpdate() {
        navController.navigate(R.id.goto_SuccessUpdate)
    }
}
