/*
 * Carries the two required string arguments of the update-password screen, the reset hash and the
 * email, and converts them to and from a Bundle under the keys "hash" and "email". toBundle writes
 * both values. fromBundle reads them back and throws IllegalArgumentException when either key is
 * absent or holds null, so a bundle made by toBundle round-trips to equal values.
 */
package com.prinotro.auth.resetPassword.updatePassword.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpdatePasswordFragmentArgs(
    val hash: String,
    val email: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("hash", this.hash)
        result.putString("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdatePasswordFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = UpdatePasswordFragmentArgs::class.java.classLoader
            val __hash : String?
            if (bundle.containsKey("hash")) {
                __hash = bundle.getString("hash")
                // A key that is present but holds null fails with its own message, apart from a
                // missing key, so the message shows which case occurred.
                if (__hash == null) {
                    throw IllegalArgumentException("Argument \"hash\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hash\" is missing and does not have an android:defaultValue")
            }
            val _hash = __hash
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val _email = __email
            return UpdatePasswordFragmentArgs(_hash, _email)
        }
    }
}
