/*
 * Formats epoch-second Int times in the Europe/Minsk zone with one of three fixed patterns, such
 * as HH:mm for hours and minutes.
 */
package app.timetable3

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class TimetableDateFormatter {
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    val isoDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val dayMonthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM")

    fun formatTime(
        formatter: DateTimeFormatter,
        time: Int
    ): String =
        Instant.ofEpochSecond(time.toLong())
            .atZone(ZoneId.of("Europe/Minsk"))
            .format(formatter)
}
