/*
 * Shows a list of sessions as buttons and marks the one whose id matches the stored selected id.
 * loadItems replaces the list and the selection together and redraws every row. A tap on a row
 * passes that row's session to the optional onSelect callback, which may be null.
 */
package com.prinotro.shop.ticketList.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prinotro.design.helper.inflate
import com.prinotro.shop.R
import com.prinotro.shop.ticketList.helpers.NO_SESSION_SELECTED
import com.prinotro.shop.ticketList.model.data.Session
import com.prinotro.shop.ticketList.ui.viewHolders.EventSessionVH

class EventSessionsAdapter(private val onSelect: ((session: Session) -> Unit)?) : RecyclerView.Adapter<EventSessionVH>() {

    private var items = listOf<Session>()
    /**
     * Holds a session id that each row compares with its own Session.id. It starts as
     * NO_SESSION_SELECTED until loadItems sets it.
     */
    private var selectedSession = NO_SESSION_SELECTED

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: EventSessionVH, position: Int) {
        // The click lambda looks up items with the bound position only when it is tapped, so it
        // reads whatever list is current at that moment.
        holder.bindRow(items[position], selectedSession) { onSelect?.invoke(items[position]) }
    }

    fun loadItems(sessions: List<Session>, selected: String) {
        items = sessions
        selectedSession = selected
        // A full redraw is needed because a change of selected id can flip the selected state of
        // any row, not just the new one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventSessionVH = EventSessionVH(
            parent.inflate(R.layout.item_event_session, false)
    )
}
