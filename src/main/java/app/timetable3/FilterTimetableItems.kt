/*
 * Filters a timetable by the filtration view model's filter, then refreshes the shared tariff list
 * and the shown count from the result. In each filter group an item passes when its option is
 * checked for the item or when nothing in that group is filtered. A seat feature passes when its
 * box is unchecked. The kept items' tariffs replace TimetableViewModel2.tariffs, which
 * OpenCreateOrderAction prefers over the whole timetable's, so the order screen gets filtered
 * tariffs only after this has run.
 */
package app.timetable3

import app.catalog.CarType
import app.catalog.SeatFeature
import app.catalog.StationTimeSlot
import app.catalog.TrainType
import app.logging.log
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import java.math.BigDecimal

internal class FilterTimetableItems(private val timetableViewModel: TimetableViewModel2) :
    (List<TimetableItem>) -> List<TimetableItem> {
    override fun invoke(data: List<TimetableItem>): List<TimetableItem> {
        val filtrationViewModel = timetableViewModel.filtrationViewModel
        val filter = filtrationViewModel.filter

        val filtered =
            data.filter { item ->
                val freePlaces = item.freePlaces
                // Items with null freePlaces are dropped whatever the filters. With FREE_PLACE
                // checked, an item with 0 free places fails. For car types, one matching place is
                // enough to keep the whole item.
                freePlaces != null &&
                    (!filter.isChecked(SeatFeature.FREE_PLACE) || freePlaces > BigDecimal.ZERO) &&
                    (!filter.isChecked(SeatFeature.ELECTRONIC_REGISTRATION) || item.hasElectronicRegistration) &&
                    (!filter.isChecked(SeatFeature.WHEELCHAIR) || item.hasWheelchairPlaces) &&
                    (filter.isTrainTypeChecked(item.trainType) || filter.isNotFiltered(TrainType.values())) &&
                    // a place without a car type code is never filtered out
                    (item.places.map { place ->
                        place.carTypeCode == 0 || filter.isChecked(CarType.fromCode(place.carTypeCode))
                    }.contains(true) || filter.isNotFiltered(CarType.values())) &&
                    (filter.isTimeChecked(item.departureTime, StationTimeSlot.DEPARTURE_SLOTS) ||
                        filter.isNotFiltered(StationTimeSlot.DEPARTURE_SLOTS)) &&
                    (filter.isTimeChecked(item.arrivalTime, StationTimeSlot.ARRIVAL_SLOTS) ||
                        filter.isNotFiltered(StationTimeSlot.ARRIVAL_SLOTS))
            }

        // The shared list is cleared and refilled in place, so whoever holds it sees only the kept
        // items' tariffs. Items without a tariff add nothing.
        timetableViewModel.tariffs.also { it.clear() }
            .apply {
                filtered.forEach { timetableItem ->
                    val tariff = timetableItem.tariff
                    if (tariff != null) add(tariff)
                }
            }

        val filteredCount = filtered.size
        val allCount = data.size
        val directionBackedDate = timetableViewModel.directionBackedDate
        // The count reaches the filtration view model only when this timetable belongs to the
        // selected tab, so other tabs don't overwrite it. The pair is (kept, all), e.g. (3, 10).
        if (directionBackedDate == filtrationViewModel.selectedDate) {
            filtrationViewModel.setNumberOfTimetableItems(Pair(filteredCount, allCount))
        }
        timetableViewModel.log(
            """setNumberOfTimetableItems,
            | directionBackedDate = ${timetableViewModel.directionBackedDate},
            | filtered = $filteredCount,
            | all =  $allCount,
            | ${timetableViewModel.departureStation.name} ,
            | ${timetableViewModel.destinationStation.name}""".trimMargin()
        )
        return filtered
    }
}
