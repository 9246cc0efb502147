/*
 * Shows events from a paged list in a RecyclerView. Each submitted PagedList is diffed with
 * EventDiffCallback. Each row is inflated from list_item_event, wrapped in an EventVH, and on
 * binding given a click handler that passes the row's event to the action registered through
 * setOnClickListener.
 */
package com.prinotro.events.eventList.view

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import com.prinotro.base.helpers.inflate
import com.prinotro.events.R
import com.prinotro.events.eventList.model.Event
import com.prinotro.events.eventList.model.EventDiffCallback

class EventPagedListAdapter : PagedListAdapter<Event, EventVH>(EventDiffCallback) {
    private var clickListenerAction: ((event: Event) -> Unit)? = null

    fun submitEventList(list: PagedList<Event>) = submitList(list)

    fun setOnClickListener(action: ((event: Event) -> Unit)) {
        clickListenerAction = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventVH {
        val listItemEvent = parent.inflate(R.layout.list_item_event, attachToRoot = false)
        return EventVH(listItemEvent)
    }

    override fun onBindViewHolder(holder: EventVH, position: Int) {
        val event = getItem(position)
        // getItem can return null for a placeholder row that has not loaded yet, and such a row is
        // not bound.
        event?.also { eventData ->
            holder.bind(eventData)
            // The lambda reads clickListenerAction when the click happens, so an action registered
            // after binding still applies.
            holder.itemView.setOnClickListener { clickListenerAction?.invoke(eventData) }
        }
    }

}
