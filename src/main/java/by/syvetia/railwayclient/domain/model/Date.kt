/*
 * Holds a calendar day and formats it for display and for requests. A year of -1 marks the "all
 * days" entry: the display getters turn it into a localized title, and dateOrEveryDay turns it
 * into "everyday". The parcel form is the four ints in declaration order, which DateCreator reads
 * back by position.
 */
package by.syvetia.railwayclient.domain.model

import android.os.Parcel
import android.os.Parcelable
import by.rw.client.R
import app.events.config.ResourceUtils

data class Date(
    val year: Int,
    val month: Int,
    val dayOfMonth: Int,
    val dayOfWeek: Int
) : Parcelable {
    val dayText
        get() = twoDigitsDay(dayOfMonth)

    val monthText
        get() = twoDigitsMonth(month)

    /**
     * Example: dayOfMonth 5 and month 0 give "05.01".
     */
    val shortDate
        get() = if (year == -1) ResourceUtils.getString(R.string.title_all_days) else "$dayText.$monthText"

    /**
     * dayOfWeek 1 picks the first entry of the days array, so values outside 1 to the array size
     * throw.
     */
    val dateWithWeekDay
        get() = if (year == -1) ResourceUtils.getString(R.string.title_all_days)
        else "$dayText.$monthText  (${ResourceUtils.getStringArray(R.array.days)[dayOfWeek - 1]})"

    val dateOrEveryDay
        get() = if (year == -1) "everyday" else "$year-$monthText-$dayText"

    /**
     * Unlike the getters above, this one does not check for the -1 year marker and always formats
     * the stored numbers.
     */
    val isoDate
        get() = "${year}-${monthText}-${dayText}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(year)
            writeInt(month)
            writeInt(dayOfMonth)
            writeInt(dayOfWeek)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private class DateCreator : Parcelable.Creator<Date> {
        override fun createFromParcel(source: Parcel): Date {
            return Date(source.readInt(), source.readInt(), source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<Date?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Pads single digits, so 7 becomes "07" and 12 stays "12".
         */
        private fun twoDigitsDay(arg: Int) =
            if (arg >= 10) arg.toString() else "0" + arg.toString()

        // The stored month is zero-based
        private fun twoDigitsMonth(monthArg: Int) =
            (monthArg + 1).let { month ->
                if (month >= 10) month.toString() else "0" + month.toString()
            }

        @JvmField
        val CREATOR: Parcelable.Creator<Date> = DateCreator()
    }

    /** Same as [dateWithWeekDay]. */
    fun getDateWithWeekday(): String = dateWithWeekDay

    /** Same as [dateOrEveryDay]: the ISO date, or "everyday" for the "all days" entry. */
    fun getDateOrEverydayString(): String = dateOrEveryDay

    /** Same as [dateOrEveryDay], as the timetable requests send it. */
    fun getDateOrEveryday(): String = dateOrEveryDay

    /** The day of the month, as [dayOfMonth]. */
    val day: Int get() = dayOfMonth
}
