/*
 * Builds the navigation action from the recovery screen to the email-sent screen. It packs
 * fromExternal into the arguments Bundle under the key that EmailSentFragmentArgs reads.
 */
package com.prinotro.auth.resetPassword.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.prinotro.auth.R

/**
 * The constructor is private, so actions come only from the companion factory.
 */
class RecoverPasswordFragmentDirections private constructor() {
    private data class GotoEmailSent(
        val fromExternal: Boolean = false
    ) : NavDirections {
        override fun getActionId() = R.id.goto_EmailSent
        override fun getArguments(): Bundle {
            val result = bundleOf("fromExternal" to fromExternal)
            return result
        }
    }

    companion object {
        fun gotoEmailSent(fromExternal: Boolean = false): NavDirections = GotoEmailSent(fromExternal)
    }
}
