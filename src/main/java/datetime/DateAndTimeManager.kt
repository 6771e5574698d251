package datetime

import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.Dates
import java.util.Calendar

/**
 * The search's dates: today and the next days as the date chips show them, and the date the user
 * has chosen ([date], today until one is chosen). Dates are read from the device clock on each
 * call.
 */
class DateAndTimeManager {

    /** The chosen date. */
    var date: Date = today

    /** Same as [date]. */
    var selectedDate: Date
        get() = date
        set(value) {
            date = value
        }

    val today: Date
        get() = dateFromMillis(System.currentTimeMillis())

    /** Today, tomorrow, the day after and the "all days" entry (year -1). */
    fun currentDates(): Dates {
        val calendar = Calendar.getInstance()
        val today = dateOf(calendar)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val tomorrow = dateOf(calendar)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return Dates(today, tomorrow, dateOf(calendar), Date(-1, -1, -1, -1))
    }

    fun dateFromMillis(millis: Long): Date {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return dateOf(calendar)
    }

    /** The day after [date]. */
    fun nextDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.set(date.year, date.month, date.dayOfMonth, 1, 0, 0)
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return dateOf(calendar)
    }

    private fun dateOf(calendar: Calendar) = Date(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH),
        calendar.get(Calendar.DAY_OF_WEEK)
    )

    /** Same as [nextDay]. */
    fun getNextDay(date: Date): Date = nextDay(date)

    /** The "all days" entry (year -1), the one date that trip (multi-ride) orders are made for. */
    val source: Date
        get() = currentDates().allDays
}
