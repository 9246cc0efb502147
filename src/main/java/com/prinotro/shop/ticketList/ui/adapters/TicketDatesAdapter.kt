/*
 * Lists a ticket's dates through the shared BaseAdapter, with one highlight flag applied to every
 * row at once. loadSessions sets the flag and the list together. highlightItems changes only the
 * flag and redraws.
 */
package com.prinotro.shop.ticketList.ui.adapters

import android.view.View

import com.prinotro.design.ui.adapters.BaseAdapter
import com.prinotro.design.ui.adapters.BaseVH
import com.prinotro.shop.R
import com.prinotro.shop.ticketList.model.data.TicketDate
import com.prinotro.shop.ticketList.ui.viewHolders.TicketDateVH

class TicketDatesAdapter : BaseAdapter<TicketDate>() {

    /**
     * This is a single flag for all rows, not a per-item state.
     */
    private var highlightedItems = false

    override fun getViewHolder(view: View, viewType: Int): TicketDateVH = TicketDateVH(view)

    override fun getLayoutId(position: Int, obj: TicketDate): Int = R.layout.item_ticket_date

    fun loadSessions(sessions: List<TicketDate>, highlight: Boolean) {
        highlightedItems = highlight
        loadItems(sessions)
        // Rebinds every row so the new flag reaches rows whose data did not change.
        notifyDataSetChanged()
    }

    fun highlightItems(highlight: Boolean) {
        highlightedItems = highlight
        notifyDataSetChanged()
    }

    /**
     * The cast holds only while getViewHolder keeps returning TicketDateVH for every view type.
     */
    override fun onBindViewHolder(holder: BaseVH<TicketDate>, position: Int) {
        (holder as TicketDateVH).bindDate(items[position], highlightedItems)
    }
}
