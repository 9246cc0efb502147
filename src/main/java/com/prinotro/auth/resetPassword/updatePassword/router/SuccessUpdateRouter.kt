/*
 * Leaves the update flow by opening the main deep link's profile tab in a new task, then finishes
 * the hosting activity; a detached fragment does nothing.
 */
package com.prinotro.auth.resetPassword.updatePassword.router

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

internal class SuccessUpdateRouter(
    private val fragment: Fragment
) {

    fun navigateToProfile() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("prinotro://main?tab=profile")
        }
        fragment.activity?.startActivity(intent)
        fragment.activity?.finish()
    }
}
