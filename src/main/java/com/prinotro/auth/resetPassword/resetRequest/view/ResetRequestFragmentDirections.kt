package com.prinotro.auth.resetPassword.resetRequest.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prinotro.auth.R

/**
 * Builds the navigation action from the reset-request screen to the email-sent screen. The
 * fromExternal flag travels in a Bundle under the same key that EmailSentFragmentArgs reads.
 */
class ResetRequestFragmentDirections private constructor() {
    private data class GotoEmailSent(
        val fromExternal: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.goto_EmailSent

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("fromExternal", this.fromExternal)
                return result
            }
    }

    companion object {
        fun gotoEmailSent(fromExternal: Boolean = false): NavDirections = GotoEmailSent(fromExternal)
    }
}
