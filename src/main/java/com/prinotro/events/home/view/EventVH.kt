/*
 * Fills one event tile: the date text and its color come from getCompleteExhibitionDate, the name
 * and live badge from the event, and the poster loads through Coil with placeholder, crossfade and
 * rounded corners. A tap anywhere on the tile hands the event to the listener.
 */
package com.prinotro.events.home.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.prinotro.base.helpers.getColorHelper
import com.prinotro.design.helper.setVisible
import com.prinotro.events.R
import com.prinotro.events.databinding.ListSubitemEventBinding
import com.prinotro.events.home.helper.Image
import com.prinotro.events.home.model.Home
import com.prinotro.events.shared.helpers.getCompleteExhibitionDate

class EventVH(private val binding: ListSubitemEventBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Taken once from the root view and used for the date and its color.
     */
    private val context: Context = binding.root.context

    fun bindEvent(event: Home.Event, eventListener: (Home.Event) -> Unit) {
        // The helper gives both the display text and a color resource, which getColorHelper turns
        // into a color value.
        getCompleteExhibitionDate(context, event.date).let {
            binding.txtEventDate.setTextColor(getColorHelper(context, it.textColor))
            binding.txtEventDate.text = it.date
        }
        binding.txtEventName.text = event.name
        binding.imgLiveMode.setVisible(event.isLive)
        // The placeholder shows while the poster loads, and again if the load fails. The later
        // crossfade(400) call sets a 400 ms fade.
        val request = ImageRequest.Builder(binding.imgPoster.context)
            .data(event.poster)
            .target(binding.imgPoster)
            .placeholder(R.drawable.default_poster_white)
            .error(R.drawable.default_poster_white)
            .crossfade(true)
            .crossfade(Image.FADE_DURATION)
            .transformations(RoundedCornersTransformation(Image.ROUNDED_CORNER))
            .build()
        // enqueue returns at once; the image is set on imgPoster when loading ends.
        Coil.imageLoader(binding.imgPoster.context).enqueue(request)
        setEventDetailsClickListener(event, eventListener)
    }

    private fun setEventDetailsClickListener(
        event:              Home.Event,
        action:             ((Home.Event) -> Unit)
    ) {
        // Set again on each bind, so a recycled tile reports the event it last showed.
        binding.root.setOnClickListener { action(event) }
    }

}
