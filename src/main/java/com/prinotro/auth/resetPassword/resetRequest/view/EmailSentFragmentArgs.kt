/*
 * Converts the email-sent screen's single fromExternal flag to and from a Bundle, using the key
 * that EmailSentFragment reads.
 */
package com.prinotro.auth.resetPassword.resetRequest.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailSentFragmentArgs(
    val fromExternal: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("fromExternal", this.fromExternal)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailSentFragmentArgs {
            bundle.classLoader = EmailSentFragmentArgs::class.java.classLoader
            val __fromExternal : Boolean
            // A bundle without the key gives false, which matches the constructor default.
            if (bundle.containsKey("fromExternal")) {
                __fromExternal = bundle.getBoolean("fromExternal")
            } else {
                __fromExternal = false
            }
            return EmailSentFragmentArgs(__fromExternal)
        }
    }
}
