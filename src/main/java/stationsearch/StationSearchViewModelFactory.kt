/*
 * Builds the station search view model from the shared filtration model, a station search from the
 * app component's provider, and a new navigator.
 */
package stationsearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.filtration.FiltrationViewModel
import app.navigation2.FragmentNavigator
import by.syvetia.railwayclient.Application

/** Builds [StationSearchViewModel] from the app component's station search. */
class StationSearchViewModelFactory(
    private val filtrationViewModel: FiltrationViewModel,
) : ViewModelProvider.Factory {
    /**
     * Any requested class gets a StationSearchViewModel, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StationSearchViewModel(
            filtrationViewModel,
            Application.appComponent.searchStationUseCaseProvider.get(),
            FragmentNavigator(),
        ) as T
}
