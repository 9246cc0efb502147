/*
 * Shows a fully loaded list of search events with the same row layout and view holder as the paged
 * results. Each loadEvents call replaces the whole list and redraws every row, with no diffing
 * against the previous list.
 */
package com.prinotro.search.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.inflate
import com.prinotro.search.R
import com.prinotro.search.model.SearchEvent
import com.prinotro.search.ui.SearchEventVH

class RecentEventsAdapter(
    private val onEventSelected: (event: SearchEvent) -> Unit
) : RecyclerView.Adapter<SearchEventVH>() {

    /**
     * Starts empty, so getItemCount is 0 and no rows show until loadEvents runs.
     */
    private var events: List<SearchEvent> = emptyList()

    fun loadEvents(events: List<SearchEvent>) {
        this.events = events
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SearchEventVH, position: Int) {
        holder.bindEvent(events[position], onEventSelected)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchEventVH {
        return SearchEventVH(parent.inflate(R.layout.row_search_event, false))
    }
}
