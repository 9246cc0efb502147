package com.prinotro.events.shared.helpers

import android.content.Context
import androidx.annotation.ColorRes
import com.prinotro.base.helpers.FormatDate
import com.prinotro.base.helpers.SimpleWeekDay
import com.prinotro.base.helpers.formatTo
import com.prinotro.base.helpers.simpleWeekDay
import com.prinotro.base.helpers.toDate
import com.prinotro.events.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A session date as shown on an event card, with the colour it is shown in.
 */
data class ExhibitionDate(
    val date: String,
    @ColorRes val textColor: Int
)

/**
 * "TODAY 20:00" / "TOMORROW 20:00", else "20 DEC 20:00"; empty when the date doesn't parse.
 */
fun Context.getSimpleExhibitionDate(date: String): String {
    val parsed = date.toDate() ?: return ""
    return exhibitionDate(parsed, parsed.formatTo(FormatDate.SEARCH_LIST))
}

/**
 * Like the simple date, with the week day before other days; today's sessions take the highlight
 * colour.
 */
fun getCompleteExhibitionDate(context: Context, date: String): ExhibitionDate {
    val parsed = date.toDate() ?: return ExhibitionDate("", R.color.events_date_default)
    val text = context.exhibitionDate(
        parsed,
        SimpleDateFormat("EEE, dd MMM HH:mm", Locale.getDefault()).format(parsed)
    )
    val color = if (parsed.simpleWeekDay() == SimpleWeekDay.TODAY) R.color.events_date_today else R.color.events_date_default
    return ExhibitionDate(text, color)
}

private fun Context.exhibitionDate(date: Date, otherDay: String): String =
    when (val day = date.simpleWeekDay()) {
        SimpleWeekDay.TODAY, SimpleWeekDay.TOMORROW -> "${getString(day.resource!!)} ${date.formatTo(FormatDate.HOUR)}"
        else -> otherDay
    }.uppercase(Locale.getDefault())
