/*
 * Provides the single argument-free navigation action to the success screen; the private
 * constructor leaves only the companion usable.
 */
package com.prinotro.auth.resetPassword.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.prinotro.auth.R

class UpdatePasswordFragmentDirections private constructor() {
    companion object {
        fun gotoSuccessUpdate(): NavDirections = ActionOnlyNavDirections(R.id.goto_SuccessUpdate)
    }
}
