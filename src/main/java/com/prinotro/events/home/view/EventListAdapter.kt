/*
 * Shows the home screen as a list of categories, one row per Home item. Each EventListVH gets its
 * item plus the see-all and event click actions stored here, and builds its own nested list of
 * events.
 */
package com.prinotro.events.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.events.databinding.ListItemHomeEventBinding
import com.prinotro.events.home.model.Home

internal class EventListAdapter : RecyclerView.Adapter<EventListVH>() {

    private var homeItems: List<Home> = emptyList()

    private var seeAllAction: (Home.Category) -> Unit = {}

    private var eventClickAction: (Home.Event) -> Unit = {}

    /**
     * Swaps in the new items and redraws every row.
     */
    fun setHomeItems(homeItems: List<Home>) {
        this.homeItems = homeItems
        notifyDataSetChanged()
    }

    fun setSeeAllClickListener(action: (Home.Category) -> Unit) {
        this.seeAllAction = action
    }

    fun setEventClickListener(action: (Home.Event) -> Unit) {
        this.eventClickAction = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventListVH {
        return EventListVH(
            ListItemHomeEventBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: EventListVH, position: Int) {
        // Both actions are passed on each bind, so they should be set before items appear, or rows
        // already on screen keep the old ones.
        holder.bindItem(homeItems[position], seeAllAction, eventClickAction)
    }

    override fun getItemCount(): Int {
        return homeItems.size
    }

}
