/*
 * Top-level calendar helpers for building, shifting, comparing and formatting dates, plus lazily
 * cached locale and today/tomorrow labels. The lazy values are computed on first read and then
 * kept. The locale and labels used here therefore stay as they were at that first read.
 */
package datetime

import orders.OrderBase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

val locale = lazy { LocaleHolder.invoke() }
val todayLabel = lazy { TodayLabel.invoke() }
val tomorrowLabel = lazy { TomorrowLabel.invoke() }

/**
 * The month is Calendar's zero-based field, and the time of day stays that of now.
 */
fun createDate(year: Int, month: Int, day: Int): Calendar {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month)
    calendar.set(Calendar.DAY_OF_MONTH, day)
    return calendar
}

fun formatDayMonth(calendar: Calendar): String {
    return SimpleDateFormat("dd.MM", getLocale()).format(calendar.time)
}

fun formatShortDate(calendar: Calendar): String {
    return if (isToday(calendar)) {
        todayLabel.value
    } else {
        SimpleDateFormat("dd.MM.yy", getLocale()).format(calendar.time)
    }
}

fun plusDays(n: Int): Calendar {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DATE, n)
    return calendar
}

/**
 * Returns null when the order, its end-point info or that info's date is null.
 */
fun endPointDate(offerRoute: OrderBase?): Calendar? {
    val routeEndPointInfo = offerRoute?.getEndPointInfo()
    val endDate: Date? = routeEndPointInfo?.date

    return endDate?.let {
        val calendar = Calendar.getInstance()
        calendar.time = endDate
        calendar
    }
}

fun getLocale(): Locale {
    return locale.value
}

/**
 * Calendar.add clamps the day, so March 31 becomes February 28 or 29.
 */
fun minusMonth(date: Calendar): Calendar {
    val instance = Calendar.getInstance()
    instance.time = date.time
    instance.add(Calendar.MONTH, -1)
    return instance
}

fun minusYear(calendar: Calendar): Calendar {
    val calendar2 = Calendar.getInstance()
    calendar2.timeInMillis = calendar.timeInMillis
    calendar2.add(Calendar.YEAR, -1)
    return calendar2
}

fun isToday(calendar: Calendar): Boolean {
    return isSameDay(calendar, Calendar.getInstance())
}

/**
 * Compares year and day of year, each read in its own calendar's time zone.
 */
fun isSameDay(calendar: Calendar, calendar2: Calendar): Boolean {
    return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
}

fun toModelDate(calendar: Calendar?): String? {
    // Passes Calendar's zero-based month and its day-of-week straight to the model date.
    return calendar?.let {
        by.syvetia.railwayclient.domain.model.Date(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.DAY_OF_WEEK)
        ).isoDate
    }
}
