/*
 * Builds the navigation step from the sessions screen to the tickets screen, carrying an event and
 * a session in a Bundle. The companion factory is the only way to create the private action
 * object; navigation then reads its actionId and arguments. Each value is stored as Parcelable if
 * its class implements that, otherwise as Serializable, and any other class throws
 * UnsupportedOperationException.
 */
package com.prinotro.wallet.ui.sessions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.wallet.R
import java.io.Serializable

/**
 * The private constructor means callers only use the companion factory and never create this class
 * itself.
 */
class WalletSessionsFragmentDirections private constructor() {

    private data class ActionSessionsToTickets(
        val event: WEvent?,
        val session: WTicketCustomSession?
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_sessions_to_tickets

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the class, not the value, so a null event is still written under
                // the "event" key. WalletTicketsFragmentArgs.fromBundle needs that key to be
                // present.
                when {
                    // Parcelable is tested first, so a class that implements both interfaces is
                    // stored as Parcelable.
                    Parcelable::class.java.isAssignableFrom(WEvent::class.java) -> result.putParcelable("event", event as Parcelable?)
                    Serializable::class.java.isAssignableFrom(WEvent::class.java) -> result.putSerializable("event", event as Serializable?)
                    else -> throw UnsupportedOperationException(WEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                when {
                    Parcelable::class.java.isAssignableFrom(WTicketCustomSession::class.java) -> result.putParcelable("session", session as Parcelable?)
                    Serializable::class.java.isAssignableFrom(WTicketCustomSession::class.java) -> result.putSerializable("session", session as Serializable?)
                    else -> throw UnsupportedOperationException(
                        WTicketCustomSession::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        fun actionSessionsToTickets(event: WEvent?, session: WTicketCustomSession?): NavDirections =
            ActionSessionsToTickets(event, session)
    }
}
