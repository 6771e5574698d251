/*
 * Converts between dates, clock-time strings and text: it parses server timestamps, adds "HH:mm"
 * offsets to dates and formats dates in the app language's locale. The formatting methods take the
 * locale from getCurrentLocale on every call. Several of them also pull localized templates from
 * the application component's context, so that component must be set up first. The fallback
 * parsing formats use Locale.US, so digits parse the same under any app language.
 */
package datetime

import android.util.Log
import app.di.AppComponent
import app.localization.LanguageUtils
import by.syvetia.railwayclient.Application
import by.rw.client.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateParser {
    private val locale = Locale.US
    /**
     * Fallback list for parseWithFormats, tried in order: dashed year-first first, then dotted
     * day-first.
     */
    val formats = arrayOf(
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale),
        SimpleDateFormat("dd.MM.yyyy HH:mm:ss", locale)
    )

    /**
     * Adds an "HH:mm" offset to the date's millis. A null date or time gives 0, and a string that
     * does not split into exactly two parts returns the date unchanged. For example, "01:30" adds
     * 5,400,000 ms. Non-numeric parts throw NumberFormatException.
     */
    fun addTimeToDate(date: Date?, time: String?): Long {
        if (date == null || time == null) return 0
        val tStrings = time.split(":")
        if (tStrings.size != 2) {
            return date.time
        }
        return date.time + TimeUnit.HOURS.toMillis(tStrings[0].toLong()) + TimeUnit.MINUTES.toMillis(tStrings[1].toLong())
    }


    /**
     * Sets the hour and minute on the date in the default time zone and keeps its seconds. A null
     * date yields the current moment, and a null time keeps the date's own clock time.
     */
    fun applyTime(date: Date?, time: String?): Date {
        if (date == null) return Date()
        val tStrings = time?.split(":")
        return Calendar.getInstance().also {
            it.time = date
            if (tStrings != null) {
                it.set(Calendar.HOUR_OF_DAY, tStrings[0].toInt())
                it.set(Calendar.MINUTE, tStrings[1].toInt())
            }
        }.time
    }

    fun formatDayMonthLocale(departureDate: Date): String {
        return SimpleDateFormat("dd.MM", getCurrentLocale()).format(departureDate)
    }

    @Throws(ParseException::class)
    fun parseIsoDateTime(date: String): Long {
        // The Z pattern letter expects a numeric offset such as +0300; other input throws
        // ParseException.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", getCurrentLocale()).parse(date).time
    }

    // Tries the formats in order starting at index; returns 0 when none of them matches.
    fun parseWithFormats(date: String, index: Int): Long {
        if (index > formats.lastIndex) {
            Log.e("PARSE", "Failed to parse $date")
            return 0
        }

        return try {
            formats[index].parse(date).time
        } catch (e: ParseException) {
            // Each failure moves on to the next format. For example, "05.03.2024 10:00:00" fails
            // the first pattern and matches the second.
            parseWithFormats(date, index + 1)
        }
    }

    fun formatIsoDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", getCurrentLocale()).format(date)
    }

    fun formatOrderDateTime(date: Date, stationName: String?): String {
        // A null station becomes empty text inside the localized template.
        return Application.appComponent.context.getString(
            R.string.order_detail_datetime_station,
            SimpleDateFormat("dd.MM.yy", getCurrentLocale()).format(date), stationName.orEmpty())
    }

    /**
     * Works like addTimeToDate, except that a null date counts as 0 and a null time returns the
     * date's millis. For example, a null date with "02:15" gives 8,100,000.
     */
    fun timeOffsetMillis(date: Date?, time: String?): Long {
        val dateStamp = date?.time ?: 0
        if (time == null) return dateStamp
        val tStrings = time.split(":")
        if (tStrings.size != 2) {
            return dateStamp
        }
        return dateStamp + TimeUnit.HOURS.toMillis(tStrings[0].toLong()) + TimeUnit.MINUTES.toMillis(tStrings[1].toLong())
    }

    fun formatDateWithTime(date: Date, time: String? = null, isBigSize: Boolean = false): String {
        val dateTime = StringBuilder()
        // MMMM writes the full month name, and MMM writes the short one.
        val pattern = if (isBigSize) "dd MMMM" else "dd MMM"
        dateTime.append(SimpleDateFormat(pattern, getCurrentLocale()).format(date))
        time?.let {
            dateTime.append(" ")
            dateTime.append(Application.appComponent.context.getString(R.string.specific_time, time))
        }
        return dateTime.toString()
    }


    fun getCurrentLocale(): Locale {
        return LanguageUtils.getLocale((Application.appComponent as AppComponent).context)
    }

    fun formatDateTimeLabel(dateTime: Date): String {
        val date = SimpleDateFormat("dd MMM yyyy", getCurrentLocale()).format(dateTime)
        val time = SimpleDateFormat("HH:mm", getCurrentLocale()).format(dateTime)
        return "$date ${Application.appComponent.context.getString(R.string.specific_time, time)}"
    }

    /**
     * A train's delay as the board shows it: the server's "HH:mm" (or "HH:mm:ss") cut to hours and
     * minutes; no delay (blank or all zeros) gives "", so the row shows no delay line.
     */
    fun serverDelay(delay: String?): String {
        val text = delay?.trim().orEmpty()
        if (text.all { it == '0' || it == ':' }) return ""
        val parts = text.split(':')
        // "00:15:30" becomes "00:15", and a value with no colon passes through trimmed.
        return if (parts.size >= 2) "${parts[0]}:${parts[1]}" else text
    }

    /** The locale of the app's language, for dates written out with month names. */
    fun locale(): Locale = getCurrentLocale()

    /** The locale of the app's language, as [locale]. */
    fun currentLocale(): Locale = locale()
}
