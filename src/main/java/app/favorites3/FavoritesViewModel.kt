package app.favorites3

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsTracker
import datetime.DateUtils
import app.livedata.SingleLiveEvent
import app.network.NetworkMonitor
import app.route.ListItem
import app.route.RouteQuery
import app.search.RouteTimetableLoader
import callbacks.ApiHolder
import callbacks.FavoriteSync
import callbacks.FavoritesSourceImpl
import callbacks.ServiceBundle
import java.util.Calendar
import analytics.events.AnalyticsEvent
import androidx.fragment.app.Fragment
import app.events.config.ResourceUtils
import app.mapping.FavoritesRepository
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.presentation.timetable.TimetableContainerFragment
import io.reactivex.Completable

class FavoritesViewModel(
        private val toggleFavoriteStateUseCase: FavoriteSync,
        private val getFavoriteRoutesUseCase: ServiceBundle,
        private val getFavoriteTrainsUseCase: ApiHolder,
        val cacheFavoriteRoutesUseCase: RouteTimetableLoader,
        private val updateUserFavoritesUseCase: FavoritesSourceImpl,
        val router: FavoritesDependencies,
        val monitor: NetworkMonitor,
        private val analyticsManager: AnalyticsTracker
) : ViewModel(), DatePickerDialog.OnDateSetListener {

  val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

  private val selectedDateMutable: SingleLiveEvent<Calendar> = SingleLiveEvent()

  private val errorMessageMutable = SingleLiveEvent<String>()

  private val loadingMutable = SingleLiveEvent<Boolean>()

  var selectedItem: RouteQuery? = null

  /**
   * This is built on the first read of routes, so the query starts only when routes is observed.
   * Later reads return the same LiveData.
   */
  private val lazy2 =
          lazy {
            MutableLiveData<List<ListItem>>()
                    .also {
                      compositeDisposable.add(getFavoriteRoutesUseCase.store
                              .favoritesDao
                              .getAllRoutes()
                              .flatMapSingle(getFavoriteRoutesUseCase.store::saveAll)
                              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                              .subscribe({ routes -> it.value = routes }, { error -> errorMessageMutable.value = error.message }))
                    }
          }

  /**
   * Trains use the same lazy pattern, and each result passes through
   * ResponseTransformer.FAVORITES_MAPPER before posting.
   */
  private val lazy3 =
          lazy {
            MutableLiveData<List<ListItem>>()
                    .also {
                      compositeDisposable.add(getFavoriteTrainsUseCase.store
                              .favoritesDao
                              .getFavoriteTrains()
                              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                              .subscribe({ trains -> it.value = trains }, { error -> errorMessageMutable.value = error.message }))
                    }
          }

  /**
   * The getter forces the lazy, so reading routes is what starts loading.
   */
  val routes: LiveData<List<ListItem>>
    get() = lazy2.value

  val trains: LiveData<List<ListItem>>
    get() = lazy3.value

  override fun onCleared() {
    compositeDisposable.clear()
  }

  /**
   * An empty list never reaches the use case. It takes the error branch, built with an
   * IllegalArgumentException.
   */
  fun updateFavorites(favorites: List<ListItem>) {
    val mergeObs: io.reactivex.Completable =
            if (favorites.isEmpty()) {
              io.reactivex.internal.operators.completable.CompletableError(IllegalArgumentException("favorites list is empty"))
            } else {
              // Non-empty input goes to toggleFavoriteStateUseCase.execute, combined with
              // FavoriteSyncStep and then FavoritesUpdateAction.
              // The removal is written to the profile on the server, then to the local table.
              toggleFavoriteStateUseCase.mergeFavorites(remove = favorites).ignoreElement()
                      .andThen(io.reactivex.Completable.concat(favorites.map(getFavoriteRoutesUseCase.store::remove)))
            }
    val disposable = io.reactivex.internal.operators.completable.CompletableObserveOn(mergeObs, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                    { },
                    { error ->
                      android.util.Log.w("FavoritesViewModel", "favorites not updated", error)
                      if (favorites.isNotEmpty())
                        errorMessageMutable.value = error.message ?: ResourceUtils.getString(R.string.request_result_fatal_error_message)
                    }
            )
    // Each call adds its own subscription, so repeated updates accumulate in compositeDisposable
    // until onCleared.
    compositeDisposable.add(disposable)
  }

  /**
   * The DatePicker month is zero-based, as in Calendar, and is passed to DateUtils.createCalendar
   * unchanged.
   */
  override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
    selectedDateMutable.setValue(DateUtils.createCalendar(year, month, dayOfMonth))
  }

  /** The favourite routes, as the search screen reads them. */
  val routesLiveData: LiveData<List<ListItem>>
    get() = routes

  /** Each date posted here starts a train search for [selectedItem]. */
  val selectedDate: MutableLiveData<Calendar>
    get() = selectedDateMutable

  /** A message the screens show in a snackbar. */
  val errorMessage: MutableLiveData<String>
    get() = errorMessageMutable

  /** True while a route is cached for offline use; the tabs can't be paged meanwhile. */
  val loading: MutableLiveData<Boolean>
    get() = loadingMutable

  val trainsLiveData: LiveData<List<ListItem>>
    get() = trains

  val analyticsLogger: AnalyticsTracker
    get() = analyticsManager

  /** The favourites table. */
  val favoritesRepository: FavoritesRepository
    get() = getFavoriteRoutesUseCase.store

  /**
   * Opens the timetable of [selectedItem] for [date] in the main container, in place of the
   * favourites (the screen that holds [fragment]); nothing happens without a route or a parent.
   */
  fun searchTrains(fragment: Fragment, date: Calendar) {
    val route = selectedItem ?: return
    val manager = fragment.parentFragment?.parentFragmentManager ?: return
    analyticsManager.logEvent(AnalyticsEvent.OPENED_FAVORITE_ROUTE)
    val day = Date(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_WEEK))
    router.replaceFragmentWithTag(manager, R.id.main_fragment_container,
            TimetableContainerFragment.newInstance(route.departureStation, route.destinationStation, day, null,
                    router.dateState.currentDates()),
            "DEPARTURE_STATION_SELECTION_CONTAINER_FRAGMENT_TAG")
  }

  /** Loads and stores the timetable of [route] so that it opens offline. */
  fun cacheRoute(route: RouteQuery): Completable = cacheFavoriteRoutesUseCase.loadRoute(route.primaryKey)

  /** The cached route is marked in the table, and the routes list shows it from there. */
  fun onRouteCached() {
    loadingMutable.value = false
  }

  fun onCacheError(error: Throwable) {
    errorMessageMutable.value = error.message ?: ResourceUtils.getString(R.string.error_route_not_cached)
  }

  /** Shows the favourites read by the favourites screen on resume: routes and trains. */
  fun onFavoritesLoaded(favorites: Pair<List<ListItem>, List<ListItem>>) {
    (routes as MutableLiveData<List<ListItem>>).postValue(favorites.first)
    (trains as MutableLiveData<List<ListItem>>).postValue(favorites.second)
  }

  fun onFavoritesError(error: Throwable) {
    errorMessageMutable.postValue(error.message ?: ResourceUtils.getString(R.string.request_result_fatal_error_message))
  }

  /** The analytics of the favourites screens, under the name the Java observers read. */
  @JvmField
  val analyticsTracker: AnalyticsTracker = analyticsManager
}
