/*
 * Stores a picked station as the departure or destination station in SearchViewModel, refreshes
 * whether search is enabled, hides the keyboard of the station search view and navigates back.
 * When the fragment has no activity, it only logs.
 */
package app.stationselection.ui

import app.datesearch.SearchViewModel
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.search.stationselection.StationSelectionFragment
import app.logging.Logger
import util.IntHasher

class StationSelectedAction(
    val fragment: StationSelectionFragment,
    val viewModel: SearchViewModel,
    val selectionType: Int,
) : (Station) -> Unit {
    override fun invoke(station: Station) {
        fragment.activity?.let {
            val searchView = fragment.binding.svStationSearch
            // Ordinal 0 selects the departure station, ordinal 1 the destination station
            when (IntHasher.ordinal(selectionType)) {
                0 ->
                    viewModel.departureStation.value = station
                1 ->
                    viewModel.destinationStation.value = station
            }
            // This runs for any ordinal, so an ordinal other than 0 or 1 sets no station but still
            // refreshes the search state and navigates back.
            viewModel.updateSearchEnabled()
            viewModel.searchRouter.apply {
                hideKeyboard(searchView)
                navigateBack(it)
            }
        } ?: Logger.log(fragment, "No activity created for this Fragment")
    }
}
