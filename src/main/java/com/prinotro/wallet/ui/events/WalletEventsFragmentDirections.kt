/*
 * Builds the navigation directions the events screen uses to open sessions or tickets. Two private
 * data classes each pair a fixed action id with an argument Bundle, and the companion factories
 * are the only way callers get them. The Bundle is rebuilt on every read of `arguments`. Each
 * argument's declared type is checked for Parcelable first, then Serializable, and reading
 * `arguments` throws if the type is neither.
 */
package com.prinotro.wallet.ui.events

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.prinotro.database.wallet.entity.WEvent
import com.prinotro.database.wallet.entity.WTicketCustomSession
import com.prinotro.wallet.R
import java.io.Serializable

class WalletEventsFragmentDirections private constructor() {
  private data class ActionEventsToSessions(val event: WEvent?) : NavDirections {
    override val actionId: Int = R.id.action_events_to_sessions
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable wins over Serializable, so a type that implements both is stored with
      // putParcelable; a null event is stored as null.
      if (Parcelable::class.java.isAssignableFrom(WEvent::class.java)) {
        result.putParcelable("event", this.event as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WEvent::class.java)) {
        result.putSerializable("event", this.event as Serializable?)
      } else {
        // This throws only when `arguments` is read, not when the direction is built.
        throw UnsupportedOperationException(WEvent::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionEventsToTickets(
    val event: WEvent?,
    val session: WTicketCustomSession?
  ) : NavDirections {
    override val actionId: Int = R.id.action_events_to_tickets
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(WEvent::class.java)) {
        result.putParcelable("event", this.event as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WEvent::class.java)) {
        result.putSerializable("event", this.event as Serializable?)
      } else {
        throw UnsupportedOperationException(WEvent::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The session is stored under "session" by the same rule as the event; if the event type
      // fails, the session is never checked.
      if (Parcelable::class.java.isAssignableFrom(WTicketCustomSession::class.java)) {
        result.putParcelable("session", this.session as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WTicketCustomSession::class.java)) {
        result.putSerializable("session", this.session as Serializable?)
      } else {
        throw UnsupportedOperationException(WTicketCustomSession::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * The return type is NavDirections, so callers cannot depend on the private data classes.
     */
    fun actionEventsToSessions(event: WEvent?): NavDirections = ActionEventsToSessions(event)

    fun actionEventsToTickets(event: WEvent?, session: WTicketCustomSession?): NavDirections =
        ActionEventsToTickets(event, session)
  }
}
