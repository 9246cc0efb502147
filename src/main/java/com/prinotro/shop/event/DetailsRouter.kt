/*
 * Routes away from the event details screen. Generated Directions actions carry arguments to the
 * list, description and ticket destinations, while the embedded shop opens as an external URL
 * through a VIEW intent.
 */
package com.prinotro.shop.event

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.navArgs
import com.prinotro.base.model.ShopEventModel
import com.prinotro.base.shared.base.BaseFragmentRouter

class DetailsRouter(fragment: EventDetailsFragment) : BaseFragmentRouter(fragment) {

    val args by fragment.navArgs<EventDetailsFragmentArgs>()

    fun openPrinotroList(eventId: String) {
        val intent = EventDetailsFragmentDirections.actionEventDetailsToPrinotroList(eventId)
        navController.navigate(intent)
    }

    fun openDescription(description: String) {
        val intent = EventDetailsFragmentDirections.actionDetailsToEventDescription(description)
        navController.navigate(intent)
    }

    fun showTicketList(event: ShopEventModel, passportLabel: String, passportAtBotom: Boolean, willGo: Boolean) {
        sendFragmentToBack()
        // The four values are passed in this order to the ticket destination's arguments.
        val intent = EventDetailsFragmentDirections.actionDetailsToTickets(
                event,
                passportLabel,
                passportAtBotom,
                willGo
        )
        navController.navigate(intent)
    }

    fun openEmbeddedShop(code: String) {
        // The event code is appended as the final path segment; for example, code ABC ends the URL
        // with /event/ABC.
        openURL("https://embedstore.example/tickets/shop.android/event/" + code)
    }

    private fun openURL(url: String) {
        val openIntent = Intent("android.intent.action.VIEW")
        openIntent.data = Uri.parse(url)
        // If the fragment is detached, activity is null and no intent is started.
        getFragment().activity?.startActivity(openIntent)
    }
}
