/*
 * Renders each Location as one list_item_location row that shows only its name. getView reuses the
 * recycled row when one is given and otherwise inflates a new one without attaching it to the
 * parent. It then binds the row through a throwaway ViewHolder and returns it.
 */
package com.prinotro.events.location.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.RecyclerView

import com.prinotro.base.helpers.inflate
import com.prinotro.events.R
import com.prinotro.events.databinding.ListItemLocationBinding
import com.prinotro.events.location.model.Location

class LocationListAdapter(
    context: Context,
    items: List<Location>
) : ArrayAdapter<Location>(
    context,
    R.layout.list_item_location,
    items
) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layout = convertView
            ?: parent.inflate(R.layout.list_item_location, attachToRoot = false)

        object : RecyclerView.ViewHolder(layout) {
            // getItem can return null, in which case the row's text is set to null.
            fun bindItem(location: Location?) = with(ListItemLocationBinding.bind(layout)) {
                txtStateName.text = location?.name
            }
        }.bindItem(this.getItem(position))

        return layout
    }
}
