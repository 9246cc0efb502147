/*
 * Adapter that lists sessions, binding each one through EventSessionVH on a row inflated from
 * list_item_event_session. loadSessions replaces the whole list, and rows are then read by
 * position.
 */
package com.prinotro.events.eventDetails.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.inflate
import com.prinotro.events.R
import com.prinotro.events.eventDetails.model.EventDetails

class EventSessionsAdapter : RecyclerView.Adapter<EventSessionVH>() {

    private var sessionList = emptyList<EventDetails.Session>()

    fun loadSessions(sessions: List<EventDetails.Session>?) {
        // A null list keeps the current rows instead of clearing them.
        if (sessions == null) return

        sessionList = sessions
        notifyDataSetChanged()
    }

    /**
     * Returns the index of the first session whose available flag is true, or -1 if there is none.
     * For example, flags [false, null, true] give 2.
     */
    fun getFirstAvailable() = sessionList.indexOfFirst { it.available == true }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventSessionVH {
        val view = parent.inflate(R.layout.list_item_event_session, false)

        return EventSessionVH(view)
    }

    override fun onBindViewHolder(holder: EventSessionVH, position: Int) {
        holder.bindItem(sessionList[position])
    }

    override fun getItemCount(): Int = sessionList.size
}
