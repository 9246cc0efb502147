/*
 * Holds the tickets screen's event and session arguments and converts them to and from a Bundle
 * under the keys "event" and "session". toBundle packs each value as Parcelable when its class
 * allows, else as Serializable, else it throws. fromBundle requires both keys to be present, but
 * either value may be null. Both directions use the same keys and type checks as the sessions
 * screen's navigation action, so a Bundle written by either can be read here.
 */
package com.prinotro.wallet.ui.tickets

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WTicketCustomSession
import java.io.Serializable

data class WalletTicketsFragmentArgs(
    val event: WEvent?,
    val session: WTicketCustomSession?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not the value, so a null event is still written under its
        // key. That keeps fromBundle's presence check satisfied.
        if (Parcelable::class.java.isAssignableFrom(WEvent::class.java)) {
            result.putParcelable("event", this.event as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WEvent::class.java)) {
            result.putSerializable("event", this.event as Serializable?)
        } else {
            throw UnsupportedOperationException(WEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(WTicketCustomSession::class.java)) {
            result.putParcelable("session", this.session as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WTicketCustomSession::class.java)) {
            result.putSerializable("session", this.session as Serializable?)
        } else {
            throw UnsupportedOperationException(WTicketCustomSession::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletTicketsFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal this module's Parcelable classes
            // when values are read.
            bundle.classLoader = WalletTicketsFragmentArgs::class.java.classLoader
            val event: WEvent?
            if (bundle.containsKey("event")) {
                if (Parcelable::class.java.isAssignableFrom(WEvent::class.java) ||
                    Serializable::class.java.isAssignableFrom(WEvent::class.java)) {
                    // The stored value is cast directly, so a value of another type under "event"
                    // would fail with ClassCastException.
                    event = bundle.get("event") as WEvent?
                } else {
                    throw UnsupportedOperationException(WEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
            }
            val session: WTicketCustomSession?
            if (bundle.containsKey("session")) {
                if (Parcelable::class.java.isAssignableFrom(WTicketCustomSession::class.java) ||
                    Serializable::class.java.isAssignableFrom(WTicketCustomSession::class.java)) {
                    session = bundle.get("session") as WTicketCustomSession?
                } else {
                    throw UnsupportedOperationException(WTicketCustomSession::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"session\" is missing and does not have an android:defaultValue")
            }
            return WalletTicketsFragmentArgs(event, session)
        }
    }
}
