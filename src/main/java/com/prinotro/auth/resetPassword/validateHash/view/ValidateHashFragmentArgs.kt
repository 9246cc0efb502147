/*
 * Carries the hash, email and companyId navigation arguments in a Bundle. toBundle writes them
 * under the keys "hash", "email" and "companyId", and fromBundle reads them back. fromBundle
 * throws IllegalArgumentException when any key is absent or when either string is null.
 */
package com.prinotro.auth.resetPassword.validateHash.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class ValidateHashFragmentArgs(
    val hash: String,
    val email: String,
    val companyId: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("hash", this.hash)
        result.putString("email", this.email)
        result.putInt("companyId", this.companyId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValidateHashFragmentArgs {
            // Sets this class's loader on the bundle before anything is read from it.
            bundle.classLoader = ValidateHashFragmentArgs::class.java.classLoader
            // Checks run in the order hash, email, companyId, so a bundle missing both hash and
            // email reports only hash.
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
            // No null check is needed here: getInt returns a primitive, and the key must be
            // present.
            if (bundle.containsKey("companyId")) {
                __companyId = bundle.getInt("companyId")
            } else {
                throw IllegalArgumentException("Required argument \"companyId\" is missing and does not have an android:defaultValue")
            }
            return ValidateHashFragmentArgs(__hash, __email, __companyId)
        }
    }
}
