/*
 * Navigation helper for a fragment: opens event details through the generated directions and goes
 * back through the hosting activity's back handling.
 */
package com.prinotro.events.eventList.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.prinotro.events.eventList.view.EventListFragmentDirections

class EventListRouter(private val fragment: Fragment) {

    private val navController: NavController = fragment.findNavController()

    fun navigateToEventDetails(eventId: Int) {
        val directions = EventListFragmentDirections.actionEventsToDetails(eventId = eventId)
        navController.navigate(directions)
    }

    /**
     * Does nothing when the fragment is detached, because activity is then null.
     */
    fun goBack() = fragment.activity?.onBackPressed()
}
