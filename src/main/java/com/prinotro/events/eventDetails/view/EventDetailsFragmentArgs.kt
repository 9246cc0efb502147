/*
 * Holds the two navigation arguments for the event details screen and converts them to and from a
 * Bundle under the keys "eventId" and "eventSlug". fromBundle falls back to -1 and null for keys
 * that are absent, so a round trip through toBundle gives back an equal object.
 */
package com.prinotro.events.eventDetails.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventDetailsFragmentArgs(
    val eventId: Int = -1,
    val eventSlug: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventDetailsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = EventDetailsFragmentArgs::class.java.classLoader
            val __eventId: Int = if (bundle.containsKey("eventId")) {
                bundle.getInt("eventId")
            } else {
                -1
            }
            val __eventSlug: String? = if (bundle.containsKey("eventSlug")) {
                bundle.getString("eventSlug")
            } else {
                null
            }
            return EventDetailsFragmentArgs(__eventId, __eventSlug)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("eventId", this.eventId)
        // A null slug is still written, so the key exists and fromBundle reads it back as null
        // rather than taking the default.
        __result.putString("eventSlug", this.eventSlug)
        return __result
    }
}
