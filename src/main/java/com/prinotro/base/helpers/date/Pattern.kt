/*
 * Shared SimpleDateFormat patterns, all with a 24-hour HH clock, so TIME_SIMPLE renders nine past
 * five in the afternoon as 17:09.
 */
package com.prinotro.base.helpers.date

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

object Pattern {
    const val DATE = "dd/MM/yyyy"
    const val DATE_SIMPLE = "dd/MM"
    const val DATE_HOUR_SIMPLE = "dd/MM HH:mm"
    const val DATE_HOUR_COMPLETE = "dd/MM/yyyy HH:mm:ss"
    const val SPACED_DATE_MONTH = "dd MMM"
    const val TIME_SIMPLE = "HH:mm"

    /**
     * Source-only lint constraint limiting annotated String parameters to the listed constants;
     * SPACED_DATE_MONTH is not among them.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
            Pattern.DATE,
            Pattern.DATE_HOUR_COMPLETE,
            Pattern.DATE_SIMPLE,
            Pattern.DATE_HOUR_SIMPLE,
            Pattern.TIME_SIMPLE
    )
    annotation class DatePattern

}
