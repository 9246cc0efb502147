/*
 * Lists one category's events in a RecyclerView: each row inflates ListSubitemEventBinding, and
 * EventVH fills it from the event at that position and the stored click action.
 */
package com.prinotro.events.home.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.events.databinding.ListSubitemEventBinding
import com.prinotro.events.home.model.Home

internal class EventAdapter : RecyclerView.Adapter<EventVH>() {

    private var eventList: List<Home.Event> = emptyList()

    private var eventClickAction: (Home.Event) -> Unit = {}

    /**
     * Replaces the whole list and redraws every row, since notifyDataSetChanged carries no finer
     * change detail.
     */
    fun setEvents(eventList: List<Home.Event>) {
        this.eventList = eventList
        notifyDataSetChanged()
    }

    /**
     * The action is read at bind time, so rows bound before this call keep the earlier action
     * until they are rebound.
     */
    fun setEventClickListener(action: (Home.Event) -> Unit) {
        this.eventClickAction = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventVH {
        return EventVH(
            ListSubitemEventBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: EventVH, position: Int) {
        holder.bindEvent(eventList[position], eventClickAction)
    }

    override fun getItemCount(): Int = eventList.size

}
