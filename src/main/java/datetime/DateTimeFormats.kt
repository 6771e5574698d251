package datetime

import java.text.SimpleDateFormat
import java.util.Date

/** A server date-time string ("yyyy-MM-dd HH:mm:ss" or "dd.MM.yyyy HH:mm:ss"); one that matches neither reads as the epoch. */
fun parseDate(date: String): Date = Date(DateParser.parseWithFormats(date, 0))

/** The time of day of [date] as "HH:mm". */
fun formatTime(date: Date): String = SimpleDateFormat("HH:mm", DateParser.getCurrentLocale()).format(date)

/** See [DateParser.formatDateWithTime]. */
fun formatDateWithTime(date: Date, time: String? = null, isBigSize: Boolean = false): String =
    DateParser.formatDateWithTime(date, time, isBigSize)

/** See [DateParser.formatDateTimeLabel]. */
fun formatDateTimeLabel(dateTime: Date): String = DateParser.formatDateTimeLabel(dateTime)
