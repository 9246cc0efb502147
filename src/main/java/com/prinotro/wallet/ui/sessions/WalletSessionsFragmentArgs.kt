/*
 * Carries the optional WEvent navigation argument for the sessions screen and converts it to and
 * from a Bundle under the key "event". toBundle chooses putParcelable or putSerializable by
 * checking WEvent's type at runtime. fromBundle reads the value back after setting the bundle's
 * class loader to the one that loaded this class.
 */
package com.prinotro.wallet.ui.sessions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.prinotro.database.wallet.entity.WEvent
import java.io.Serializable

data class WalletSessionsFragmentArgs(
    val event: WEvent?
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable. A type implementing neither throws here.
        if (Parcelable::class.java.isAssignableFrom(WEvent::class.java)) {
            putParcelable("event", this@WalletSessionsFragmentArgs.event as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WEvent::class.java)) {
            putSerializable("event", this@WalletSessionsFragmentArgs.event as Serializable?)
        } else {
            throw UnsupportedOperationException(WEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletSessionsFragmentArgs {
            bundle.classLoader = WalletSessionsFragmentArgs::class.java.classLoader

            // The key must be present even when its value is null. A present key holding null
            // yields args with a null event, while a missing key throws.
            if (bundle.containsKey("event")) {
                if (!Parcelable::class.java.isAssignableFrom(WEvent::class.java) && !Serializable::class.java.isAssignableFrom(
                        WEvent::class.java
                    )
                ) {
                    throw UnsupportedOperationException(WEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                val event = bundle.get("event") as WEvent?

                return WalletSessionsFragmentArgs(
                    event
                )
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
            }
        }
    }

}
