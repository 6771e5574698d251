/*
 * Holds a station timetable screen's state: the chosen direction index, the fixed direction list
 * and a stream of the station's trains. The request arguments, including the managed date, are
 * read once when the model is built. Clearing the model resets the shared filter flag.
 */
package app.pelnetro

import androidx.lifecycle.ViewModel
import by.syvetia.railwayclient.domain.model.entities.Station
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.filtration.FiltrationViewModel
import app.search.RouteDependencies
import datetime.DateAndTimeManager
import analytics.events.AnalyticsTracker
import app.mapping.OrderMappingFunction
import app.mapping.ResponseMapper2
import app.mapping.OrderResultMapper
import app.railway.model.Outcome
import app.railway.model.PelneTroItem
import app.localization.LanguageUtils

class PelneTroViewModel(
    getPelneTroUseCase: RouteDependencies,
    val dateAndTimeManager: DateAndTimeManager,
    val pelneTroRouter: PelneTroRouter,
    val analyticsManager: AnalyticsTracker,
    val filtrationViewModel: FiltrationViewModel,
    station: Station
) : ViewModel() {

    /**
     * Index into directions, where 0 is ARRIVAL and 1 is DEPARTURE.
     */
    var selectedDirectionIndex = 0
    val directions = PelneTroType.values()

    /**
     * Emits Pending first, then either Success with the converted items or Failure carrying the
     * error. The call runs on the io scheduler and results arrive on the main thread.
     */
    val timetableLiveData: Observable<Outcome<List<PelneTroItem>>> =
        getPelneTroUseCase.client.api
            .getStationInfo(
                LanguageUtils.getDefaultLanguageCode(),
                station.stationCodeEXP ?: "",
                dateAndTimeManager.date.getDateOrEveryday(),
                "YOUR_API_KEY"
            )
            .toObservable()
            .subscribeOn(Schedulers.io())
            .map { getPelneTroUseCase.stationSource.convert(it) }
            .map<Outcome<List<PelneTroItem>>> { Outcome.Success(it) }
            .onErrorReturn { Outcome.Failure(it) }
            .startWith(Outcome.Pending<List<PelneTroItem>>())
            .observeOn(AndroidSchedulers.mainThread())

    override fun onCleared() {
        filtrationViewModel.hasActiveFilters.value = false
    }
}
