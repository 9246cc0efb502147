/*
 * Turns a date string into the string resource for its weekday, by parsing it, reading
 * Calendar.DAY_OF_WEEK and looking that number up in WeekDay.
 */
package com.prinotro.base.helpers.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun getWeekDayStringRes(
    date: String?,
    inputPattern: String = Pattern.DATE,
    locale: Locale = Locale.getDefault()
): Int? =
        getWeekDayNumber(date, inputPattern, locale)
                .let { weekDayNumber -> WeekDay.find(weekDayNumber) }

/**
 * A null date becomes the empty string, which parse rejects with ParseException, so a null date
 * throws rather than returning null.
 */
private fun getWeekDayNumber(
    date: String?,
    inputPattern: String = Pattern.DATE,
    locale: Locale = Locale.getDefault()
): Int =
        SimpleDateFormat(inputPattern, locale)
                .parse(date.orEmpty())
                .let { Calendar.getInstance().apply { time = it } }
                .get(Calendar.DAY_OF_WEEK)
