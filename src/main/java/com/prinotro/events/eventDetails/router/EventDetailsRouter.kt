/*
 * Turns event-details screen actions into navigation from the fragment it holds. It opens the
 * embedded ticket shop, shares the event link through the system chooser, shows the venue in a map
 * app, or opens the maps store listing. Calls that go through fragment.activity do nothing when
 * the fragment has no activity.
 */
package com.prinotro.events.eventDetails.router

import android.content.Intent

import androidx.core.net.toUri
import androidx.fragment.app.Fragment

import com.prinotro.base.router.helper.openUrl
import com.prinotro.base.router.openEventLocation
import com.prinotro.base.router.openGooglePlayForMaps
import com.prinotro.events.eventDetails.model.EventDetails

internal class EventDetailsRouter(private val fragment: Fragment) {

    fun openInEmbeddedShop(eventId: Int) {
        val url = "https://embedstore.tickets.example/tickets/shop.android/event/${eventId}".toUri()
        fragment.openUrl(url)
    }

    fun shareEvent(link: String?) {
        val shareLink = "https://events.example/${link}"

        // The link is sent as plain text, so the chooser offers any app that accepts shared text.
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareLink)
            type = SHARE_TYPE
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        val shareIntent = Intent.createChooser(sendIntent, SHARE_TITLE)

        fragment.activity?.startActivity(shareIntent)
    }

    fun openEventLocation(
        address: EventDetails.Address?,
        onAppMapNotFound: () -> Unit,
    ) {
        // A missing address or coordinate becomes 0.0, and onAppMapNotFound is passed through for
        // when no map app is installed.
        fragment.activity?.openEventLocation(
            addressName = address?.name,
            addressLatitude = address?.latitude ?: 0.0,
            addressLongitude = address?.longitude ?: 0.0,
            onMapAppNotFound = onAppMapNotFound
        )
    }

    /**
     * Returns null without opening anything when the fragment has no activity.
     */
    fun openGoogleMarketMapSearch() = fragment.activity?.openGooglePlayForMaps()

    companion object {
        const val SHARE_TYPE = "text/plain"

        const val SHARE_TITLE = "Compartilhar evento"
    }
}
