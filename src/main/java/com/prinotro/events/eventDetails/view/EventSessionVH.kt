/*
 * Fills one session row with the week-day label (resolved from a string resource), the date and
 * the hour. All three labels are enabled only when the session is marked available.
 */
package com.prinotro.events.eventDetails.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.events.databinding.ListItemEventSessionBinding
import com.prinotro.events.eventDetails.model.EventDetails

class EventSessionVH(
    view: View
) : RecyclerView.ViewHolder(view) {

    private val context: Context = view.context
    private val binding: ListItemEventSessionBinding = ListItemEventSessionBinding.bind(view)

    fun bindItem(session: EventDetails.Session?) {
        val daysWeek = session?.weekDayRes?.let { context.getString(it) }

        listOf(
            binding.lblWeekDay,
            binding.lblDate,
            binding.lblHour
        ).forEach {
            // A null session and a null available flag both count as unavailable, so the labels
            // are disabled.
            it.isEnabled = session?.available == true
        }

        binding.lblWeekDay.text = daysWeek
        binding.lblDate.text = session?.date
        binding.lblHour.text = session?.time
    }
}
