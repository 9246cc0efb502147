/*
 * Lets a list diff match events by id and treat a matched row as changed only when the two events
 * are unequal.
 */
package com.prinotro.events.eventList.model

import androidx.recyclerview.widget.DiffUtil

object EventDiffCallback : DiffUtil.ItemCallback<Event>() {
    override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem == newItem
}
