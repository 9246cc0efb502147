/*
 * Date helpers that format yesterday's time as a timestamp and convert date strings between
 * FormatDate patterns.
 */
package com.prinotro.wallet.helpers

import com.prinotro.base.helpers.FormatDate
import com.prinotro.base.helpers.formatTo
import com.prinotro.base.helpers.toDate
import java.util.Calendar

fun getCurrentDate(): String {
    val now = Calendar.getInstance()
    // Moving back one day makes the result this time yesterday.
    now.add(Calendar.DAY_OF_YEAR, -1)
    return now.time.formatTo(FormatDate.TIMESTAMP)
}

/**
 * When parsing gives null, the fixed zero placeholder is returned instead.
 */
fun String.changeDateFormat(
    currentDateFormat: FormatDate = FormatDate.TIMESTAMP,
    newDateFormat: FormatDate
): String = toDate(currentDateFormat)?.formatTo(newDateFormat) ?: "00/00/0000 00:00"
