package app.timetable3

import app.catalog.StationTimeSlot
import app.filtration.FiltrationViewModel
import app.filtration.TrainTypeFilter
import app.localization.stationNameOrDefault
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.entities.timetable.Place
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import catalog.CatalogItem
import java.math.BigDecimal

// The names under which the timetable's filter step (FilterTimetableItems) reads the filter, the
// rows and the filtration screen.

/** The option is switched on. */
fun TrainTypeFilter.isChecked(type: CatalogItem): Boolean = isTypeEnabled(type)

/** The train type with this name ("regional_economy", ...) is switched on. */
fun TrainTypeFilter.isTrainTypeChecked(trainType: String): Boolean = isTrainTypeNameEnabled(trainType)

/** None of the options of the group is switched on, so the group lets every row through. */
fun TrainTypeFilter.isNotFiltered(types: Array<out CatalogItem>): Boolean = areAllDisabled(types)

/** The time ("07:45") falls in a switched-on slot of [slots]. */
fun TrainTypeFilter.isTimeChecked(time: String, slots: Array<StationTimeSlot>): Boolean = isActiveAtTimeString(time, slots)

/** The departure slots, morning to night. */
val StationTimeSlot.Companion.DEPARTURE_SLOTS: Array<StationTimeSlot> get() = departureSlots

/** The arrival slots, morning to night. */
val StationTimeSlot.Companion.ARRIVAL_SLOTS: Array<StationTimeSlot> get() = arrivalSlots

/** The free seats of all the row's seat types; null when the row lists no seat type with a number. */
val TimetableItem.freePlaces: BigDecimal?
    get() = places.mapNotNull { it.freeSeats.toBigDecimalOrNull() }
        .takeIf { it.isNotEmpty() }
        ?.fold(BigDecimal.ZERO, BigDecimal::add)

/** The car type of the seat type (0 when it has none). */
val Place.carTypeCode: Int get() = carType

/**
 * Reports how many rows of how many the filter kept (shown on the filtration screen). Only the
 * count is published: a count of 0 is no reset of the filters (onTimeRangeChanged would announce
 * one, and the pages would show their result again, which reports the count again, without end).
 */
fun FiltrationViewModel.setNumberOfTimetableItems(found: Pair<Int, Int>) {
    timeRangeLiveData.value = found
}

/** The station's name in the app's language. */
val Station.name: String get() = stationNameOrDefault(this)
