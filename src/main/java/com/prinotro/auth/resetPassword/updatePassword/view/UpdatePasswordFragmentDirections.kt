/*
 * Supplies the screen's only navigation action, which takes no arguments and targets
 * R.id.goto_SuccessUpdate.
 */
package com.prinotro.auth.resetPassword.updatePassword.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinotro.auth.R

class UpdatePasswordFragmentDirections private constructor() {
    companion object {
        fun gotoSuccessUpdate(): NavDirections {
            return ActionOnlyNavDirections(R.id.goto_SuccessUpdate)
        }
    }
}
