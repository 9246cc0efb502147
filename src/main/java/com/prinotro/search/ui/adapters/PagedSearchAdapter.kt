/*
 * Shows paged search results in a RecyclerView: each PagedList passed to loadEvents is submitted,
 * so the paging library diffs it against the current list with SearchEventsDiffCallback. Each row
 * is inflated from row_search_event and bound with the selection callback.
 */
package com.prinotro.search.ui.adapters

import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import com.prinotro.base.helpers.inflate
import com.prinotro.search.R
import com.prinotro.search.model.SearchEvent
import com.prinotro.search.ui.SearchEventVH
import com.prinotro.search.ui.pagination.SearchEventsDiffCallback

class PagedSearchAdapter(
    private val onEventSelected: (event: SearchEvent) -> Unit
) : PagedListAdapter<SearchEvent, SearchEventVH>(SearchEventsDiffCallback) {

    fun loadEvents(events: PagedList<SearchEvent>) {
        submitList(events)
    }

    /**
     * getItem returns null for a position whose page has not loaded yet; such rows are not bound
     * and keep whatever the holder showed before.
     */
    override fun onBindViewHolder(holder: SearchEventVH, position: Int) {
        getItem(position)?.let {
            holder.bindEvent(it, onEventSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchEventVH {
        return SearchEventVH(parent.inflate(R.layout.row_search_event, false))
    }

}
