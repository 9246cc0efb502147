/*
 * Builds NavDirections for the two navigation actions leaving this screen; the class cannot be
 * instantiated and is used only through its companion factories. Each private data class pairs an
 * action id with a Bundle of its arguments, which the navigation library reads when navigating.
 */
package com.prinotro.auth.resetPassword.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prinotro.auth.R

class ValidateLinkFragmentDirections private constructor() {
  private data class GotoResetPassword(
    val hash: String,
    val email: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.goto_ResetPassword

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("hash", this.hash)
      result.putString("email", this.email)
      return result
    }
  }

  /**
   * fromExternal defaults to false and is always written into the bundle, even when left at its
   * default.
   */
  private data class GotoEmailResent(
    val fromExternal: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.goto_EmailResent

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("fromExternal", this.fromExternal)
      return result
    }
  }

  companion object {
    fun gotoResetPassword(hash: String, email: String): NavDirections =
        GotoResetPassword(hash, email)

    fun gotoEmailResent(fromExternal: Boolean = false): NavDirections =
        GotoEmailResent(fromExternal)
  }
}
