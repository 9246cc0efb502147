/*
 * Carries the single fromExternal flag for the email-sent screen as navigation arguments. It
 * converts the flag to a Bundle and back under one key.
 */
package com.prinotro.auth.resetPassword.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

data class EmailSentFragmentArgs(
    val fromExternal: Boolean = false
) : NavArgs {
    fun toBundle() = bundleOf("fromExternal" to fromExternal)


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailSentFragmentArgs {
            bundle.classLoader = EmailSentFragmentArgs::class.java.classLoader
            val __fromExternal : Boolean
            // An absent key gives false, which matches the constructor default.
            if (bundle.containsKey("fromExternal")) {
                __fromExternal = bundle.getBoolean("fromExternal")
            } else {
                __fromExternal = false
            }
            return EmailSentFragmentArgs(__fromExternal)
        }
    }
}
