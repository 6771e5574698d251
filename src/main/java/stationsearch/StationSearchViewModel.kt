package stationsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filtration.FiltrationViewModel
import app.navigation2.FragmentNavigator
import app.search2.StationSearch
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Station
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** Whether the error line under the search field is shown, and with which text. */
class SearchContract(val isTextRequired: Boolean, val text: String?)

/**
 * Searches the local station list by name for the station search screen. [filtrationViewModel]
 * is the activity's filtration model, shared with the timetable.
 */
class StationSearchViewModel(
    val filtrationViewModel: FiltrationViewModel,
    private val stationSearch: StationSearch,
    val router: FragmentNavigator,
) : ViewModel() {

    private val stationsLiveData = MutableLiveData<List<Station>>()
    val stations: LiveData<List<Station>> get() = stationsLiveData

    private val contractLiveData = MutableLiveData<SearchContract>()
    val contract: LiveData<SearchContract> get() = contractLiveData

    /** The station picked last; null until one is picked. */
    var selectedStation: Station? = null

    private var searchDisposable: Disposable? = null

    /** Only the latest query is held; an earlier search still running is disposed. */
    fun searchStations(query: String) {
        searchDisposable?.dispose()
        searchDisposable = stationSearch.searchStations(query)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ found ->
                stationsLiveData.value = found
                val nothingFound = found.isEmpty() && query.isNotBlank()
                contractLiveData.value = SearchContract(
                    nothingFound,
                    if (nothingFound) Application.appComponent.context.getString(R.string.station_search_nothing_found) else null
                )
            }, { error ->
                contractLiveData.value = SearchContract(true, error.message)
            })
    }

    /** Emits the picked station (or null) once, for the screen to return with. */
    fun detectStationTokenFlow(): Flow<Station?> = flowOf(selectedStation)

    fun onStationSelected(station: Station) {
        selectedStation = station
    }

    override fun onCleared() {
        searchDisposable?.dispose()
    }

    /** The message of a failed search (ResultObserver kind 13). */
    @JvmField
    val searchQuery = MutableLiveData<String>()
}
