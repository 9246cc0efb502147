/*
 * Holds the event list's optional category name and slug as navigation arguments and converts them
 * to and from a Bundle under the keys "categoryName" and "categorySlug".
 */
package com.prinotro.events.eventList.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class EventListFragmentArgs(
    val categoryName: String? = null,
    val categorySlug: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("categoryName", this.categoryName)
        result.putString("categorySlug", this.categorySlug)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventListFragmentArgs {
            // Sets the class loader before any read so the bundle can unparcel its contents.
            bundle.classLoader = EventListFragmentArgs::class.java.classLoader
            val __categoryName : String?
            if (bundle.containsKey("categoryName")) {
                __categoryName = bundle.getString("categoryName")
            } else {
                __categoryName = null
            }
            val __categorySlug : String?
            if (bundle.containsKey("categorySlug")) {
                __categorySlug = bundle.getString("categorySlug")
            } else {
                __categorySlug = null
            }
            return EventListFragmentArgs(__categoryName, __categorySlug)
        }
    }
}
