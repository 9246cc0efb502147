/*
 * Converts between date strings and Date values, and turns dates into localized weekday and month
 * names. The instance methods need the Context only to read string resources. They either parse a
 * dd/MM/yyyy string through the private getWeekDayNumber or split it on slashes, then map the
 * number to a resource. The companion's parsing and formatting methods build a new
 * SimpleDateFormat on each call, so no formatter instance is shared. Parse failures come back as
 * null, an empty string or 0 rather than as an exception.
 */
package com.prinotro.base.helpers

import android.content.Context
import com.prinotro.base.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DateHelper(val context: Context) {

    /**
     * Expects a dd/MM/yyyy string. An unparseable string makes getWeekDayNumber return 0, which
     * matches no Calendar constant and falls to the empty branch.
     */
    fun getWeekDay(date: String): String {
        return when (getWeekDayNumber(date)) {
            Calendar.SUNDAY -> context.getString(R.string.sunday)
            Calendar.MONDAY -> context.getString(R.string.monday)
            Calendar.TUESDAY -> context.getString(R.string.tuesday)
            Calendar.WEDNESDAY -> context.getString(R.string.wednesday)
            Calendar.THURSDAY -> context.getString(R.string.thursday)
            Calendar.FRIDAY -> context.getString(R.string.friday)
            Calendar.SATURDAY -> context.getString(R.string.saturday)
            else -> ""
        }
    }

    /**
     * Same mapping as getWeekDay, but the weekday_end resource is appended only for Monday through
     * Friday; Sunday and Saturday come back bare.
     */
    fun getFullWeekDay(date: String): String {
        val year = context.getString(R.string.weekday_end)

        return when (getWeekDayNumber(date)) {
            Calendar.SUNDAY -> context.getString(R.string.sunday)
            Calendar.MONDAY -> context.getString(R.string.monday) + year
            Calendar.TUESDAY -> context.getString(R.string.tuesday) + year
            Calendar.WEDNESDAY -> context.getString(R.string.wednesday) + year
            Calendar.THURSDAY -> context.getString(R.string.thursday) + year
            Calendar.FRIDAY -> context.getString(R.string.friday) + year
            Calendar.SATURDAY -> context.getString(R.string.saturday)
            else -> ""
        }
    }

    /**
     * Same mapping as getWeekDay, but reads the short_* resources.
     */
    fun getShortWeekDay(date: String): String {
        return when (getWeekDayNumber(date)) {
            Calendar.SUNDAY -> context.getString(R.string.short_sunday)
            Calendar.MONDAY -> context.getString(R.string.short_monday)
            Calendar.TUESDAY -> context.getString(R.string.short_tuesday)
            Calendar.WEDNESDAY -> context.getString(R.string.short_wednesday)
            Calendar.THURSDAY -> context.getString(R.string.short_thursday)
            Calendar.FRIDAY -> context.getString(R.string.short_friday)
            Calendar.SATURDAY -> context.getString(R.string.short_saturday)
            else -> ""
        }
    }

    /**
     * Takes the second slash-separated field as the month number, so "05/03" gives 3 and the march
     * resource. Fewer than two fields throws IndexOutOfBoundsException, and a non-numeric field
     * throws NumberFormatException. Trailing empty fields are dropped, so a trailing slash adds no
     * element.
     */
    fun getStringMonth(date: String): String {
        val list = date.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        return when (list[1].toInt()) {
            1 -> context.getString(R.string.january)
            2 -> context.getString(R.string.february)
            3 -> context.getString(R.string.march)
            4 -> context.getString(R.string.april)
            5 -> context.getString(R.string.may)
            6 -> context.getString(R.string.june)
            7 -> context.getString(R.string.july)
            8 -> context.getString(R.string.august)
            9 -> context.getString(R.string.september)
            10 -> context.getString(R.string.october)
            11 -> context.getString(R.string.november)
            12 -> context.getString(R.string.december)
            else -> ""
        }
    }

    companion object {

        fun timestampToDate(timestamp: String): Date? {
            try {
                // The Z pattern letter accepts numeric offsets such as +0000. Any mismatch gives
                // null.
                return SimpleDateFormat(TIMESTAMP_FORMAT, Locale.getDefault()).parse(timestamp)
            } catch (e: ParseException) {
                return null
            }
        }

        /**
         * Reverses getFormattedDate, including the quoted literal between date and time. Returns
         * null when the text does not match.
         */
        fun completeDateFormatToDate(timestamp: String): Date? {
            try {
                return SimpleDateFormat(COMPLETE_DATE_FORMAT, Locale.getDefault()).parse(timestamp)
            } catch (e: ParseException) {
                return null
            }
        }

        fun getDateFromString(date: String): Date? {
            var dateBr: Date? = null
            try {
                // Uses the same DATE_FORMAT as getWeekDayNumber, so the dd/MM/yyyy strings
                // accepted here also work for the weekday lookups.
                dateBr = SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(date)
            } catch (e: ParseException) {
            }

            return dateBr
        }

        /**
         * Writes the device's current zone offset in place of Z, so timestampToDate can read the
         * result back.
         */
        fun dateToTimestamp(date: Date): String {
            return try {
                SimpleDateFormat(TIMESTAMP_FORMAT, Locale.ENGLISH).format(date)
            } catch (e: Exception) {
                ""
            }
        }

        fun getDateStringFromDate(date: Date): String {
            return try {
                SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(date)
            } catch (e: Exception) {
                ""
            }
        }

        fun getTimeStringFromDate(date: Date): String {
            return try {
                SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(date)
            } catch (e: Exception) {
                ""
            }
        }

        fun getFormattedDate(date: Date): String {
            return SimpleDateFormat(COMPLETE_DATE_FORMAT, Locale.ENGLISH).format(date)
        }

        /**
         * Re-renders an offset timestamp in COMPLETE_DATE_FORMAT. Returns null if the timestamp
         * does not parse.
         */
        fun getFormattedDateFromTimestamp(timestamp: String): String? {
            val date = timestampToDate(timestamp)
            return date?.let {
                SimpleDateFormat(COMPLETE_DATE_FORMAT, Locale.ENGLISH).format(date)
            }
        }

        /**
         * Same as getFormattedDateFromTimestamp, but the output drops the year.
         */
        fun getFormattedAlternativeDateFromTimestamp(timestamp: String): String? {
            val date = timestampToDate(timestamp)
            return date?.let {
                SimpleDateFormat(WITHOUT_YEAR_DATE_FORMAT, Locale.ENGLISH).format(date)
            }
        }

        /**
         * The input must be in TIMESTAMP_FORMAT, since it goes through timestampToDate. The output
         * has a two-digit year.
         */
        fun getFormattedDateFromString(date: String): String? {
            val badDate = timestampToDate(date)
            return badDate?.let {
                SimpleDateFormat(ALTERNATIVE_DATE_FORMAT, Locale.ENGLISH).format(badDate)
            }
        }

        /**
         * A parse failure returns 0, which cannot be told apart from a real epoch-start time.
         */
        fun getMillisFromTimestamp(timestamp: String): Long {
            val format = SimpleDateFormat(TIMESTAMP_FORMAT, Locale.getDefault())
            return try {
                format.parse(timestamp).time
            } catch (e: ParseException) {
                e.printStackTrace()
                0
            }
        }

        fun getTodayTimestamp(): String {
            val calendar = Calendar.getInstance()
            // Writes the calendar's own current fields back into it, so the result is still the
            // present moment.
            calendar.set(calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH],
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE],
                    calendar[Calendar.SECOND])

            return DateHelper.dateToTimestamp(calendar.time)
        }

        /**
         * Counts whole local days from today's midnight to a dd/MM/yyyy date. Both instants get
         * their zone and DST offsets added, so the difference is measured on local wall-clock
         * time. For example, tomorrow at 00:00 is 86,400,000 ms after today's midnight, which
         * gives 1. Past dates give negative counts.
         */
        fun getNumberOfDaysToDate(dateStr: String): Long {
            val date = getDateFromString(dateStr)
            val todayCalendar = Calendar.getInstance()

            todayCalendar.set(Calendar.HOUR_OF_DAY, 0)
            todayCalendar.set(Calendar.MINUTE, 0)
            todayCalendar.set(Calendar.SECOND, 0)
            todayCalendar.set(Calendar.MILLISECOND, 0)

            // Takes the offsets before the calendar is reassigned, so the offsets valid today are
            // the ones used here.
            val today = todayCalendar.timeInMillis + todayCalendar.get(Calendar.ZONE_OFFSET) + todayCalendar.get(Calendar.DST_OFFSET)
            todayCalendar.time = date

            // Reads the offsets again after reassignment, so a DST change between the two days
            // cancels out of the difference.
            val dateMillis = todayCalendar.timeInMillis + todayCalendar.get(Calendar.ZONE_OFFSET) + todayCalendar.get(Calendar.DST_OFFSET)
            return TimeUnit.MILLISECONDS.toDays(dateMillis - today)
        }

        /**
         * Returns Calendar.SUNDAY through Calendar.SATURDAY (1 to 7) for a dd/MM/yyyy string, or 0
         * if parsing fails.
         */
        private fun getWeekDayNumber(date: String): Int {
            return try {
                val day = SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(date)
                val calendar = Calendar.getInstance()
                calendar.time = day
                calendar.get(Calendar.DAY_OF_WEEK)
            } catch (e: ParseException) {
                e.printStackTrace()
                0
            }
        }

        /**
         * Formats the moment one day before now with FormatDate.TIMESTAMP. That pattern always
         * writes the literal +00:00, whatever the device's zone.
         */
        fun getCurrentDate(): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            return calendar.time.formatTo(FormatDate.TIMESTAMP)
        }

        /**
         * The JvmName gives the getter a JVM name that does not clash with the function
         * getCurrentDateDefaultWithSeconds, which would otherwise have the same signature.
         */
        val currentDateDefaultWithSeconds: String
            @JvmName("currentDateDefaultWithSecondsOf") get() = getCurrentDateDefaultWithSeconds()

        /**
         * Also shifts back one day before formatting.
         */
        fun getCurrentDateDefaultWithSeconds(): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            return calendar.time.formatTo(FormatDate.DEFAULT_WITH_SECONDS)
        }

        /**
         * Returns the first slash-separated field unchanged, so "05/03" gives "05" with its
         * leading zero.
         */
        fun getDayOfMonth(date: String): String {
            return date.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }
    }
}
