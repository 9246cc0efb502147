/*
 * Builds the navigation action from the event list to event details: the action ID plus a fresh
 * bundle carrying the event ID under "eventId".
 */
package com.prinotro.events.eventList.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prinotro.events.R

class EventListFragmentDirections private constructor() {
  private data class ActionEventsToDetails(val eventId: Int) : NavDirections {
    override val actionId: Int = R.id.action_events_to_details

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("eventId", this.eventId)
      return result
    }
  }

  companion object {
    fun actionEventsToDetails(eventId: Int): NavDirections = ActionEventsToDetails(eventId)
  }
}
