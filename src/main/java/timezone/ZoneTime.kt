package timezone

import java.util.Date
import java.util.TimeZone

/**
 * The moment [date] moved so that the device's zone shows the wall-clock time it has in [zone]
 * (the station's zone); without a zone the moment is kept.
 */
fun applyTime(date: Date, zone: TimeZone?): Date {
    if (zone == null) return date
    val shift = zone.getOffset(date.time) - TimeZone.getDefault().getOffset(date.time)
    return Date(date.time + shift)
}
