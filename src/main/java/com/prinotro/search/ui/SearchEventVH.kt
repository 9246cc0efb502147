/*
 * Fills one search result row with the event's poster, name, place and a date label, and sends a
 * row tap back to the caller's callback with that event. The date label comes from getDateString,
 * which turns the date into "TODAY" or "TOMORROW" plus the hour, or into a full uppercased list
 * date.
 */
package com.prinotro.search.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinotro.base.helpers.FormatDate
import com.prinotro.base.helpers.SimpleWeekDay
import com.prinotro.base.helpers.formatTo
import com.prinotro.base.helpers.simpleWeekDay
import com.prinotro.base.helpers.toDate
import com.prinotro.design.ui.image.DSImage
import com.prinotro.search.R
import com.prinotro.search.model.SearchEvent
import java.util.Date
import java.util.Locale

class SearchEventVH(private val view: View) : RecyclerView.ViewHolder(view) {

    private val context = view.context

    fun bindEvent(event: SearchEvent, onActionSelected: (SearchEvent) -> Unit) {
        with(view) {
            findViewById<DSImage>(R.id.img_poster).setImage(
                event.poster ?: "",
                event.id.toString()
            )
            findViewById<TextView>(R.id.txt_name).text = event.title
            findViewById<TextView>(R.id.txt_place).text = event.place
            findViewById<TextView>(R.id.txt_date).text = getDateString(event.date)

            // The listener is set again on every bind, so a recycled row reports the event it now
            // shows.
            setOnClickListener { onActionSelected(event) }
        }
    }

    private fun getDateString(date: String?): String {
        // A null date, or a null result from toDate, falls back to the current time, so the label
        // reads as today.
        val rawDate = date?.toDate() ?: Date()
        val eventHour = rawDate.formatTo(FormatDate.HOUR)
        return when (rawDate.simpleWeekDay()) {
            // Words and dates are uppercased with the device locale, e.g. "TOMORROW 20:30" when
            // the hour format gives that text.
            SimpleWeekDay.TODAY -> return "${context.getString(R.string.today).uppercase(Locale.getDefault())} $eventHour"
            SimpleWeekDay.TOMORROW -> "${context.getString(R.string.tomorrow).uppercase(Locale.getDefault())} $eventHour"
            SimpleWeekDay.NONE -> rawDate.formatTo(FormatDate.SEARCH_LIST).uppercase(Locale.getDefault())
            else -> ""
        }
    }

}
