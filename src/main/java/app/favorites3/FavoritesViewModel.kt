package app.favorites3

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsTracker
import app.callbacks.CallbackAdapter
import app.carlist.ResultCallback
import datetime.DateUtils
import app.livedata.SingleLiveEvent
import app.network.NetworkMonitor
import app.mapping.FavoritesUpdateAction
import app.mapping.ResponseTransformer
import app.mapping.ResultMapper
import app.mapping.SwitchFunction
import app.messages.MessagesConsumer
import app.route.ListItem
import app.route.RouteQuery
import app.search.RouteTimetableLoader
import app.trains.TrainsErrorConsumer
import callbacks.ApiHolder
import callbacks.FavoriteSync
import callbacks.FavoriteSyncStep
import callbacks.FavoritesSourceImpl
import callbacks.ServiceBundle
import java.util.Calendar

class FavoritesViewModel(
        private val toggleFavoriteStateUseCase: FavoriteSync,
        private val getFavoriteRoutesUseCase: ServiceBundle,
        private val getFavoriteTrainsUseCase: ApiHolder,
        private val cacheFavoriteRoutesUseCase: RouteTimetableLoader,
        private val updateUserFavoritesUseCase: FavoritesSourceImpl,
        val router: FavoritesDependencies,
        private val monitor: NetworkMonitor,
        private val analyticsManager: AnalyticsTracker
) : ViewModel(), DatePickerDialog.OnDateSetListener {

  private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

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
                      getFavoriteRoutesUseCase.values
                              .favoritesDao()
                              .getFavoriteRoutes()
                              .f(SwitchFunction(getFavoriteRoutesUseCase.values, 1))
                              .j(ResultMapper(getFavoriteRoutesUseCase, 5))
                              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                              .subscribe(ResultConsumer(it, 0), MessagesConsumer(it, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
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
                      getFavoriteTrainsUseCase.values
                              .favoritesDao()
                              .getFavoriteTrains()
                              .j(ResponseTransformer.FAVORITES_MAPPER)
                              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                              .subscribe(ResultCallback(it, 2), TrainsErrorConsumer(it, 2), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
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
              io.reactivex.internal.operators.single.SingleFlatMapCompletable(
                      io.reactivex.internal.operators.single.SingleDoOnError(
                              toggleFavoriteStateUseCase.execute(favorites = favorites),
                              FavoriteSyncStep(toggleFavoriteStateUseCase, 0)
                      ),
                      FavoritesUpdateAction(toggleFavoriteStateUseCase, favorites, 3, null)
              )
            }
    val listener = FavoriteRoutesListener(this, 0)
    val disposable = io.reactivex.internal.operators.completable.CompletableObserveOn(mergeObs, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                    listener,
                    CallbackAdapter(this, 7)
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
}
