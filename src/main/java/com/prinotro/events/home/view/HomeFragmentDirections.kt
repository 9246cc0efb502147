/*
 * Builds navigation actions from the home screen to an events screen or a details screen. Callers
 * get them only through the companion factories, which return private data classes; each pairs a
 * fixed action id with a Bundle rebuilt on every read of arguments.
 */
package com.prinotro.events.home.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prinotro.events.R

class HomeFragmentDirections private constructor() {
  private data class ActionHomeToEvents(
    val categoryName: String? = null,
    val categorySlug: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_events

    /**
     * A null name or slug is still written under its key.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("categoryName", this.categoryName)
      result.putString("categorySlug", this.categorySlug)
      return result
    }
  }

  private data class ActionHomeToDetails(
    val eventId: Int,
    val eventSlug: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_details

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putInt("eventId", this.eventId)
      result.putString("eventSlug", this.eventSlug)
      return result
    }
  }

  companion object {
    /**
     * Both parameters default to null, so a call with no arguments navigates without a category.
     */
    fun actionHomeToEvents(categoryName: String? = null, categorySlug: String? = null): NavDirections
        = ActionHomeToEvents(categoryName, categorySlug)

    fun actionHomeToDetails(eventId: Int, eventSlug: String?): NavDirections =
        ActionHomeToDetails(eventId, eventSlug)
  }
}
