/*
 * Fills a list-style widget with places, showing each place's name in an item_row_place row.
 */
package com.prinotro.events.ui.eventList.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.inflate
import com.prinotro.events.R
import com.prinotro.events.model.Place
import kotlinx.android.synthetic.main.item_row_place.view.*

class PlaceListAdapter(private val ctx: Context, private val items: List<Place>)
    : ArrayAdapter<Place>(ctx, R.layout.item_row_place, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // A recycled convertView is reused, otherwise a new row is inflated; the name is written
        // every time, so a recycled row never shows an old place.
        val layout = convertView ?: parent.inflate(R.layout.item_row_place, false)

        // This throwaway ViewHolder only groups the bind step and is neither kept nor returned.
        object : RecyclerView.ViewHolder(layout) {
            fun bind(place: Place) = with(layout.txt_place_name) {
                text = place.name
            }
        }.apply {
            bind(items[position])
        }

        return layout
    }

}
