package datetime

import orders.OrderBase
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The functions of DateUtils.kt under the name callers use (`DateUtils.isToday(...)`). */
object DateUtils {

    @JvmStatic
    val todayLabel: Lazy<String> get() = datetime.todayLabel

    @JvmStatic
    val tomorrowLabel: Lazy<String> get() = datetime.tomorrowLabel

    @JvmStatic
    fun createDate(year: Int, month: Int, day: Int): Calendar = datetime.createDate(year, month, day)

    /** Same as [createDate]: the month is zero-based. */
    @JvmStatic
    fun createCalendar(year: Int, month: Int, day: Int): Calendar = datetime.createDate(year, month, day)

    @JvmStatic
    fun plusDays(n: Int): Calendar = datetime.plusDays(n)

    @JvmStatic
    fun formatDayMonth(calendar: Calendar): String = datetime.formatDayMonth(calendar)

    @JvmStatic
    fun formatShortDate(calendar: Calendar): String = datetime.formatShortDate(calendar)

    @JvmStatic
    fun formatIsoDate(date: Date): String = DateParser.formatIsoDate(date)

    @JvmStatic
    fun formatIsoDate(calendar: Calendar): String = DateParser.formatIsoDate(calendar.time)

    @JvmStatic
    fun endPointDate(order: OrderBase?): Calendar? = datetime.endPointDate(order)

    @JvmStatic
    fun isToday(calendar: Calendar): Boolean = datetime.isToday(calendar)

    @JvmStatic
    fun isSameDay(calendar: Calendar, calendar2: Calendar): Boolean = datetime.isSameDay(calendar, calendar2)

    @JvmStatic
    fun getLocale(): Locale = datetime.getLocale()

    @JvmStatic
    fun currentLocale(): Locale = datetime.getLocale()

    /** See [datetime.parseDate]. */
    fun parseDate(date: String): Date = datetime.parseDate(date)

    /** The start of the archive page that ends at [calendar]: one month before it (see [datetime.minusMonth]). */
    @JvmStatic
    fun periodStart(calendar: Calendar): Calendar = datetime.minusMonth(calendar)
}
