/*
 * Opens the timetable for a chosen pair of stations and a departure date. Before navigating it
 * resets the per-direction saved state, reloads the passenger counts and clears the filters, so
 * the timetable starts from defaults rather than from an earlier search. It then replaces the main
 * container with a TimetableContainerFragment built from the stations, the date and the view
 * model's current return date and Dates.
 */
package app.datesearch

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.obrorel.Direction
import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment
import by.rw.client.R
import kotlin.jvm.internal.Lambda

class OpenTimetableSearchAction(
    val viewModel: SearchViewModel,
    val fragmentManager: FragmentManager
) : Lambda<Unit>(3), (Station, Station, Date) -> Unit {

    override fun invoke(departureStation: Station, destinationStation: Station, date: Date) {
        val directionViewModel = viewModel.directionViewModel
        // Puts a new empty Bundle for every Direction, which replaces any state saved for that
        // direction by a previous search.
        for (direction in Direction.values()) {
            val bundles = directionViewModel.bundlesByDirection
            bundles.put(direction, Bundle())
        }
        directionViewModel.numberOfPassengersByType = directionViewModel.selectNumberOfPassengersUseCase.execute()
        viewModel.filtrationViewModel.resetFilters()
        val router = viewModel.searchRouter
        // The return date may be null when none was picked or it was cleared, and is passed on as
        // is.
        val backDate = viewModel.backDate.value
        val dates = viewModel.dates
        router.replaceFragmentWithTag(
            fragmentManager,
            R.id.main_fragment_container,
            TimetableContainerFragment.newInstance(departureStation, destinationStation, date, backDate, dates),
            "DEPARTURE_STATION_SELECTION_CONTAINER_FRAGMENT_TAG"
        )
    }
}
