package stationsearch

import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.stationsearch.ResultModel
import by.syvetia.railwayclient.presentation.stationsearch.StationSearchFragment
import by.syvetia.railwayclient.presentation.stationsearch.goBack

/** Stores the tapped station, hides the keyboard and returns with it to the screen that opened the search. */
class StationSelectedAction(
    val fragment: StationSearchFragment,
    val viewModel: StationSearchViewModel,
) : (Station) -> Unit {
    override fun invoke(station: Station) {
        val activity = fragment.activity ?: return
        viewModel.onStationSelected(station)
        // The station's board starts unfiltered, whatever an earlier board or timetable had checked.
        viewModel.filtrationViewModel.resetFilters()
        viewModel.router.hideKeyboard(fragment.binding.searchView)
        activity.goBack(ResultModel.StationResult(station))
    }
}
