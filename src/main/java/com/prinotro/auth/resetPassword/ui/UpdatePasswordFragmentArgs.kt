/*
 * Holds the hash and email passed to the update-password screen and converts them to and from a
 * Bundle. toBundle writes the keys "hash" and "email", the same keys setupPage reads. fromBundle
 * requires both keys with non-null values and throws IllegalArgumentException otherwise.
 */
package com.prinotro.auth.resetPassword.ui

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
            bundle.setClassLoader(UpdatePasswordFragmentArgs::class.java.getClassLoader())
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
            return UpdatePasswordFragmentArgs(__hash, __email)
        }
    }
}
