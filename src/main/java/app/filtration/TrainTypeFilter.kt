/*
 * Holds on/off state for every catalog filter item from four enums, all initially off. Hour checks
 * match departure hours against the half-open ranges of enabled time slots.
 */
package app.filtration

import app.catalog.CarType
import app.catalog.SeatFeature
import app.catalog.StationTimeSlot
import app.catalog.TrainType
import catalog.CatalogItem as FilterType
import app.timetable3.TimetableDateFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TrainTypeFilter(val preferences: TimetableDateFormatter) {

    val allTypes: List<FilterType> =
        arrayOf(SeatFeature.values(), TrainType.values(), CarType.values(), StationTimeSlot.values())
            .flatMap { it.toList() }

    /**
     * Every item from `allTypes` is a key here, so `getValue` finds each enum constant.
     */
    val enabledTypes: MutableMap<FilterType, Boolean> = allTypes.map { it to false }.toMap().toMutableMap()

    fun isActiveAtTime(startTime: Int, timeSlots: Array<StationTimeSlot>): Boolean {
        val hour = Calendar.getInstance().apply {
            // Seconds are widened to Long milliseconds before multiplying to avoid Int overflow;
            // the hour is read in the device's default time zone.
            time = Date(startTime * 1_000L)
        }.get(Calendar.HOUR_OF_DAY)
        return isActiveAtHour(hour, timeSlots)
    }

    fun isActiveAtTimeString(timeString: String, timeSlots: Array<StationTimeSlot>) = timeString
        .takeIf { it.isNotEmpty() }
        ?.let {
            // The hour is the text before the first colon, so "07:45" gives 7; a non-numeric
            // prefix throws NumberFormatException.
            isActiveAtHour(it.split(":")[0].toInt(), timeSlots)
        }
        ?: false

    fun isActiveAtHour(hour: Int, timeSlots: Array<StationTimeSlot>) = timeSlots
        .map {
            // The range excludes `toHour`; for example, a slot from 6 to 12 matches hour 11 but
            // not 12. An empty array yields false.
            isTypeEnabled(it) && hour in (it.fromHour until it.toHour)
        }
        .contains(true)

    /**
     * The name is upper-cased with Locale.ROOT before `valueOf`; a name with no matching constant
     * throws IllegalArgumentException.
     */
    fun isTrainTypeNameEnabled(name: String) = isTypeEnabled(TrainType.valueOf(name.uppercase(Locale.ROOT)))

    fun isTypeEnabled(type: FilterType) = enabledTypes.getValue(type)

    /**
     * True when no given type is enabled, including for an empty array.
     */
    fun areAllDisabled(types: Array<out FilterType>) = types
        .map { enabledTypes.getValue(it) }
        .contains(true)
        .not()
}
