/*
 * Maps Calendar day-of-week numbers to localized day-name string resources.
 */
package com.prinotro.base.helpers.date

import com.prinotro.base.R

object WeekDay {

    /**
     * Values follow java.util.Calendar's DAY_OF_WEEK numbering, where SUNDAY is 1 and SATURDAY is
     * 7.
     */
    private const val SUNDAY = 1
    private const val MONDAY = 2
    private const val TUESDAY = 3
    private const val WEDNESDAY = 4
    private const val THURSDAY = 5
    private const val FRIDAY = 6
    private const val SATURDAY = 7

    /**
     * Any number outside 1..7 gives null.
     */
    fun find(fieldNumber: Int): Int? = when (fieldNumber) {
        SUNDAY -> R.string.sunday
        MONDAY -> R.string.monday
        TUESDAY -> R.string.tuesday
        WEDNESDAY -> R.string.wednesday
        THURSDAY -> R.string.thursday
        FRIDAY -> R.string.friday
        SATURDAY -> R.string.saturday
        else -> null
    }
}
