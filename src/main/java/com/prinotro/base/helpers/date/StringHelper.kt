/*
 * Parses strings into Dates, or reformats them, by going through a Date with SimpleDateFormat.
 */
package com.prinotro.base.helpers.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses with inputPattern, then formats with outputPattern, using the same locale and zone both
 * ways so the clock time is not shifted.
 */
fun String.formatToPattern(
    inputPattern: String = Pattern.DATE_HOUR_COMPLETE,
    outputPattern: String = Pattern.DATE_HOUR_COMPLETE,
    locale: Locale = Locale.getDefault(),
    timeZone: TimeZone = TimeZone.getDefault()
): String =
    formatToDate(inputPattern, locale, timeZone).formatToString(outputPattern, locale, timeZone)

/**
 * parse throws ParseException when the start of the text doesn't match the pattern; any text after
 * a match is ignored.
 */
fun String.formatToDate(
    pattern: String = Pattern.DATE_HOUR_COMPLETE,
    locale: Locale = Locale.getDefault(),
    timeZone: TimeZone = TimeZone.getDefault()
): Date =
    SimpleDateFormat(pattern, locale)
        .apply { this.timeZone = timeZone }
        .parse(this)
