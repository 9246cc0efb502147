/*
 * Holds the SimpleDateFormat patterns used by DateHelper, along with Date and String extensions
 * that work through the FormatDate enum. toDate and formatTo both use the device locale and
 * default time zone. changeDateFormat chains the two and returns a fixed placeholder text when
 * parsing fails.
 */
@file:JvmName("DateHelperKt")

package com.prinotro.base.helpers

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal const val TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

internal const val COMPLETE_DATE_FORMAT = "dd/MM/yyyy' às 'HH:mm"
internal const val DATE_FORMAT = "dd/MM/yyyy"
internal const val TIME_FORMAT = "HH:mm"
internal const val ALTERNATIVE_DATE_FORMAT = "dd/MM/yy"
internal const val WITHOUT_YEAR_DATE_FORMAT = "dd/MM' - 'HH:mm"

/**
 * Compares against today by shifting one day. If the time plus a day falls today, the date was
 * yesterday; if the time minus a day falls today, it is tomorrow.
 */
fun Date.simpleWeekDay(): SimpleWeekDay {
    return when {
        DateUtils.isToday(time) -> SimpleWeekDay.TODAY
        DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS) -> SimpleWeekDay.YESTERDAY
        DateUtils.isToday(time - DateUtils.DAY_IN_MILLIS) -> SimpleWeekDay.TOMORROW
        else -> SimpleWeekDay.NONE
    }
}

fun String.changeDateFormat(currentDateFormat: FormatDate = FormatDate.TIMESTAMP, newDateFormat: FormatDate): String {
    return this.toDate(currentDateFormat)?.formatTo(newDateFormat)
            ?: "00/00/0000 00:00"
}

fun String.toDate(dateFormat: FormatDate = FormatDate.TIMESTAMP): Date? {
    val sdf = SimpleDateFormat(dateFormat.pattern, Locale.getDefault())
    sdf.timeZone = TimeZone.getDefault()

    return try {
        sdf.parse(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * Returns the same placeholder as changeDateFormat if formatting throws.
 */
fun Date.formatTo(dateFormat: FormatDate = FormatDate.DEFAULT): String {
    val sdf = SimpleDateFormat(dateFormat.pattern, Locale.getDefault())
    sdf.timeZone = TimeZone.getDefault()
    return try {
        sdf.format(this)
    } catch (e: Exception) {
        "00/00/0000 00:00"
    }
}
