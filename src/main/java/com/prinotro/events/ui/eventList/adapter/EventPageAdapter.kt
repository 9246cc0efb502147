/*
 * Shows a paged list of events as cards and passes the tapped event to the callback given at
 * construction; new pages arrive through loadEvents and are diffed with EventListDiffCallback.
 */
package com.prinotro.events.ui.eventList.adapter

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import com.prinotro.base.helpers.inflate
import com.prinotro.events.R
import com.prinotro.events.model.Event
import com.prinotro.events.ui.eventList.pagination.EventListDiffCallback
import com.prinotro.events.ui.eventList.viewHolder.EventListVH

class EventPageAdapter(private val onEventSelected: (item: Event) -> Unit) :
    PagedListAdapter<Event, EventListVH>(EventListDiffCallback) {

    fun loadEvents(events: PagedList<Event>) {
        submitList(events)
    }

    override fun onBindViewHolder(holder: EventListVH, position: Int) {
        // getItem can return null for a position whose item is not loaded yet; such a row is left
        // unbound.
        getItem(position)?.let { holder.bindEvent(it, onEventSelected) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventListVH {
        return EventListVH(parent.inflate(R.layout.item_row_event_card, false))
    }
}
