/*
 * Formats a Date as text with a fresh SimpleDateFormat per call, using the full date-time pattern
 * and the device's locale and time zone by default.
 */
package com.prinotro.base.helpers.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Date.formatToString(
    pattern: String = Pattern.DATE_HOUR_COMPLETE,
    locale: Locale = Locale.getDefault(),
    timeZone: TimeZone = TimeZone.getDefault()
): String = SimpleDateFormat(pattern, locale)
        .apply { this.timeZone = timeZone }
        .format(this)
