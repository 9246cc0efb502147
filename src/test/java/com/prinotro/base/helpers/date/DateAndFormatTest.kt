/*
 * Checks the date and text helpers in com.prinotro.base.helpers: DateHelper's day and month names,
 * changeDateFormat and simpleWeekDay, and the String extensions applyPattern, capitalizeWords and
 * normalize. The expected values are the helpers' output under Robolectric's default locale and
 * its shadowed clock.
 */
package com.prinotro.base.helpers.date

import android.app.Application
import com.prinotro.base.helpers.DateHelper
import com.prinotro.base.helpers.FormatDate
import com.prinotro.base.helpers.SimpleWeekDay
import com.prinotro.base.helpers.applyPattern
import com.prinotro.base.helpers.capitalizeWords
import com.prinotro.base.helpers.changeDateFormat
import com.prinotro.base.helpers.normalize
import com.prinotro.base.helpers.simpleWeekDay
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateAndFormatTest {

    @Test
    fun dayAndMonthNames() {
        // DateHelper needs a context, here the Robolectric application.
        val helper = DateHelper(RuntimeEnvironment.getApplication())
        // 17/12/2026 is a Thursday
        assertEquals(listOf("Thursday", "Thu", "December", ""),
            listOf(helper.getWeekDay("17/12/2026"), helper.getShortWeekDay("17/12/2026"),
                helper.getStringMonth("17/12/2026"), helper.getWeekDay("someday")))
    }

    @Test
    fun datesBetweenFormats() {
        // An ISO timestamp with an offset is rewritten into FormatDate.DEFAULT, which in this case
        // comes out as day/month/year with hours and minutes.
        assertEquals("17/12/2026 20:30", "2026-12-17T20:30:00+00:00".changeDateFormat(newDateFormat = FormatDate.DEFAULT))
        // Text that does not parse still returns a string, zeros in the target format, instead of
        // throwing.
        assertEquals("00/00/0000 00:00", "soon".changeDateFormat(newDateFormat = FormatDate.DATE))
        val day = 24 * 60 * 60 * 1000L
        // The offsets are taken from ShadowSystem's clock, which simpleWeekDay is compared
        // against, and three days ahead is far enough to give NONE.
        val now = ShadowSystem.currentTimeMillis()
        assertEquals(listOf(SimpleWeekDay.YESTERDAY, SimpleWeekDay.TODAY, SimpleWeekDay.TOMORROW, SimpleWeekDay.NONE),
            listOf(now - day, now, now + day, now + 3 * day).map { Date(it).simpleWeekDay() })
    }

    @Test
    fun textPatterns() {
        assertEquals("123.456.789-09", "123.456.78909".applyPattern("###.###.###-##"))
        // The pattern stops when the input runs out: four digits fill "##-" and one more "#",
        // giving "12-34".
        assertEquals("12-34", "1234".applyPattern("##-###"))
        assertEquals("São Paulo", "são paulo".capitalizeWords())
        // normalize drops the accents and keeps the letters and spaces.
        assertEquals("Sao Joao", "São João".normalize())
    }
}
