/*
 * Shows an event advertisement's cover image in a list row and passes taps on the whole row to the
 * caller along with that advertisement; the image loader receives the cover and the event id as a
 * string.
 */
package com.prinotro.wallet.ui.tickets.viewHolders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.image.loadAdvertisementCover
import com.prinotro.database.wallet.entity.WEventAdvertisement
import com.prinotro.wallet.R

class TicketCoverVH(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bindCover(advertisement: WEventAdvertisement, onClick: ((ad: WEventAdvertisement) -> Unit)) {
        this.view.context.loadAdvertisementCover(
            advertisement.cover,
            advertisement.eventId.toString(),
            this.view.findViewById<ImageView>(R.id.img_ads_cover)
        )
        this.view.setOnClickListener { onClick(advertisement) }
    }
}
