/*
 * Opens screens from the event list. The place picker starts for a result with request code 2,
 * which the fragment's onActivityResult checks, and event details open through the navigation
 * graph.
 */
package com.prinotro.events.router

import android.content.Intent
import com.prinotro.base.shared.base.BaseFragmentRouter
import com.prinotro.events.ui.eventList.EventListFragment
import com.prinotro.events.ui.eventList.EventListFragmentDirections

class EventListRouter(fragment: EventListFragment) : BaseFragmentRouter(fragment) {

    fun navigateToPlaceList() {
        try {
            // The activity class is resolved by name at runtime; if it cannot be found, the error
            // is printed and nothing opens.
            val placeListClass = Class.forName("com.prinotro.events.ui.eventList.PlaceListActivity")
            val intent = Intent(activity, placeListClass)
            fragment.startActivityForResult(intent, 2)
        } catch (ignored: ClassNotFoundException) {
            ignored.printStackTrace()
        }
    }

    fun showEventDetails(eventId: String) {
        val action = EventListFragmentDirections.actionEventsToDetails(eventId)
        navController.navigate(action)
    }

}
