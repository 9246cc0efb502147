/*
 * Binds an Event to a list row, setting the poster, the title and a date label, and passes row
 * clicks to the caller's lambda. The date label depends on simpleWeekDay: tomorrow or today shows
 * the localized word in capitals plus the hour, NONE shows the SEARCH_LIST format in capitals, and
 * any other value shows an empty label.
 */
package com.prinotro.events.ui.eventList.viewHolder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinotro.base.helpers.FormatDate
import com.prinotro.base.helpers.SimpleWeekDay
import com.prinotro.base.helpers.formatTo
import com.prinotro.base.helpers.simpleWeekDay
import com.prinotro.base.helpers.toDate
import com.prinotro.design.ui.image.DSImage
import com.prinotro.events.R
import com.prinotro.events.model.Event

import java.util.Date
import java.util.Locale

class EventListVH(private val view: View) : RecyclerView.ViewHolder(view) {

    private val context: Context = view.context

    fun bindEvent(event: Event, onActionSelected: (event: Event) -> Unit) {
        // A null poster is passed as an empty string, along with the event id as text.
        view.findViewById<DSImage>(R.id.img_poster).setImage(event.poster ?: "", event.id.toString())
        view.findViewById<TextView>(R.id.txt_name).text = event.title
        view.findViewById<TextView>(R.id.txt_date).text = getDateString(event.date)

        // The listener is set again on every bind, so a recycled row reports its current event.
        view.setOnClickListener {
            onActionSelected(event)
        }
    }

    private fun getDateString(date: String?): String {

        // A null date, or one that toDate cannot turn into a Date, falls back to the current time.
        val dateFormat = date?.toDate() ?: Date()

        return when (dateFormat.simpleWeekDay()) {
            SimpleWeekDay.TOMORROW -> {
                "${context.getString(R.string.tomorrow).toUpperCase(Locale.getDefault())} ${dateFormat.formatTo(FormatDate.HOUR)}"
            }
            SimpleWeekDay.TODAY -> {
                "${context.getString(R.string.today).toUpperCase(Locale.getDefault())} ${dateFormat.formatTo(FormatDate.HOUR)}"
            }
            SimpleWeekDay.NONE -> {
                dateFormat.formatTo(FormatDate.SEARCH_LIST).toUpperCase(Locale.getDefault())
            }
            else -> {
                ""
            }
        }
    }

}
