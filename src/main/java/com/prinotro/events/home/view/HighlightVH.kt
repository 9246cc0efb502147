/*
 * Binds one banner: Coil loads the banner image into imgBanner with a crossfade, falling back to
 * the default poster on error, and a tap passes the highlight's link string to the listener.
 */
package com.prinotro.events.home.view

import coil.Coil
import coil.request.ImageRequest
import com.prinotro.events.R
import com.prinotro.events.databinding.ListItemHighlightBinding
import com.prinotro.events.home.helper.Image
import com.prinotro.events.home.model.Highlight
import androidx.recyclerview.widget.RecyclerView

class HighlightVH(private val binding: ListItemHighlightBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindItem(highlight: Highlight, highlightListener: (String) -> Unit) {
        val request = ImageRequest.Builder(binding.imgBanner.context)
            .data(highlight.banner)
            .target(binding.imgBanner)
            .crossfade(true)
            .crossfade(Image.FADE_DURATION)
            .error(R.drawable.default_poster_white)
            .build()
        Coil.imageLoader(binding.imgBanner.context).enqueue(request)
        // The listener gets only the link, not the Highlight itself.
        binding.imgBanner.setOnClickListener { highlightListener.invoke(highlight.link) }
    }

}
