/*
 * Leaves the email-sent screen in one of two ways. It either closes the hosting activity, or opens
 * the app's home tab through a deep-link intent in a new task and then closes the activity.
 */
package com.prinotro.auth.resetPassword.resetRequest.router

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

class EmailSentRouter(private val fragment: Fragment) {

    fun navigateToHome() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.parse("prinotro://main?tab=home")
        }
        fragment.activity?.startActivity(intent)
        fragment.activity?.finish()
    }

    fun finish() = fragment.activity?.finish()
}
