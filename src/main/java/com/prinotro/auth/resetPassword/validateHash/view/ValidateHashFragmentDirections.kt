/*
 * Builds the navigation actions that leave the hash-validation screen. The companion functions
 * wrap their arguments in private NavDirections objects, and each object pairs an action id with a
 * Bundle that is rebuilt on every read of arguments.
 */
package com.prinotro.auth.resetPassword.validateHash.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prinotro.auth.R

class ValidateHashFragmentDirections private constructor() {
  private data class GotoResetPassword(
    val hash: String,
    val email: String
  ) : NavDirections {
    override val actionId: Int = R.id.goto_ResetPassword

    /**
     * A getter, so each access creates a new Bundle, with both strings stored under the keys
     * "hash" and "email".
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("hash", this.hash)
      result.putString("email", this.email)
      return result
    }
  }

  private data class GotoEmailResent(
    val fromExternal: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.goto_EmailResent

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("fromExternal", this.fromExternal)
      return result
    }
  }

  companion object {
    fun gotoResetPassword(hash: String, email: String): NavDirections =
        GotoResetPassword(hash, email)

    /**
     * fromExternal defaults to false, so gotoEmailResent() with no argument stores false in the
     * Bundle.
     */
    fun gotoEmailResent(fromExternal: Boolean = false): NavDirections =
        GotoEmailResent(fromExternal)
  }
}
