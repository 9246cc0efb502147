/*
 * Typed holder for the hash, email and companyId arguments that converts to and from a Bundle
 * under the same three keys. toBundle writes each field, while fromBundle reads them back and
 * throws IllegalArgumentException when any key is absent or, for the two strings, present but
 * null. A returned instance therefore always carries all three values.
 */
package com.prinotro.auth.resetPassword.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ValidateLinkFragmentArgs(
  val hash: String,
  val email: String,
  val companyId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("hash", this.hash)
    result.putString("email", this.email)
    result.putInt("companyId", this.companyId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ValidateLinkFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = ValidateLinkFragmentArgs::class.java.classLoader
      val __hash : String?
      if (bundle.containsKey("hash")) {
        __hash = bundle.getString("hash")
        if (__hash == null) {
          throw IllegalArgumentException("Argument \"hash\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hash\" is missing and does not have an android:defaultValue")
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __companyId : Int
      if (bundle.containsKey("companyId")) {
        // An Int cannot be null, so only the presence of the key is checked here.
        __companyId = bundle.getInt("companyId")
      } else {
        throw IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue")
      }
      return ValidateLinkFragmentArgs(__hash, __email, __companyId)
    }
  }
}
