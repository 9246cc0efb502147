/*
 * Fills one event row from an Event. The poster loads asynchronously through Coil's image loader,
 * and the title, formatted date and live-mode indicator are set directly.
 */
package com.prinotro.events.eventList.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.prinotro.design.helper.setVisible
import com.prinotro.events.R
import com.prinotro.events.databinding.ListItemEventBinding
import com.prinotro.events.eventList.model.Event
import com.prinotro.events.shared.helpers.getSimpleExhibitionDate

class EventVH(view: View) : RecyclerView.ViewHolder(view) {
    private val context = view.context
    private val binding = ListItemEventBinding.bind(view)

    fun bind(event: Event) {
        val posterView: ImageView = binding.imgEventPoster
        val loader = Coil.imageLoader(posterView.context)
        // The same white default poster is the placeholder and the error image, so a row shows it
        // while loading and also when event.poster fails to load.
        val request = ImageRequest.Builder(posterView.context)
            .data(event.poster)
            .target(posterView)
            .placeholder(R.drawable.default_poster_white)
            .error(R.drawable.default_poster_white)
            .crossfade(true)
            .build()
        // enqueue returns at once, and Coil sets the image on posterView when the request
        // completes.
        loader.enqueue(request)
        binding.txtEventTitle.text = event.title
        binding.txtEventDate.text = context.getSimpleExhibitionDate(event.date)
        // The live-mode icon's visibility follows liveEnabled on every bind.
        binding.imgLiveMode.setVisible(event.liveEnabled)
    }
}
