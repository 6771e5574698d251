/*
 * Starts loading one train's route when the view model is created and tracks whether that train is
 * a favourite. The init block sends the route request on an io thread and passes the response,
 * observed on the main thread, to RouteCallback along with a BehaviorSubject that already holds
 * Pending. That subject is copied into the route LiveData, so observers see Pending first and then
 * any later value put on the subject. The favourite state lives in a lazily created event that
 * onFavoriteClick reads and then updates.
 */
package trains

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.railway.model.Outcome
import app.railway.model.Outcome.Pending
import app.railway.model.TrainSchedule
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import callbacks.FavoriteSync
import analytics.events.AnalyticsTracker
import route.RouteCallback
import app.localization.LanguageUtils
import app.mapping.Credentials
import app.presentation.TrainRouteUseCase
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class TrainRouteViewModel(getTrainRouteUseCase: TrainRouteUseCase,
                          private val toggleFavoriteStateUseCase: FavoriteSync,
                          private val analyticsManager: AnalyticsTracker,
                          private val train: TrainFavorite,
                          date: Date,
                          mainStationCodes: MainStationCodes,
                          additionalRouteParams: AdditionalRouteParams) : ViewModel() {

    private val disposables = CompositeDisposable()

    val route: LiveData<Outcome<TrainSchedule>>

    /**
     * Built on first access, and that access starts the favourite lookup for this train, which
     * disposables tracks.
     */
    val favoriteRequest: MutableLiveData<Outcome<Boolean>> by lazy {
        val favoriteStatus: MutableLiveData<Outcome<Boolean>> = MutableLiveData()
        disposables.add(toggleFavoriteStateUseCase.fetchFavorite(train)
                .observeOn(mainThread())
                .subscribe({ this.favoriteStatus.value = it }, { this.favoriteStatus.value = false }))
        return@lazy favoriteStatus
    }

    /**
     * The delegated private property gets a generated getter, and the JvmName keeps that getter
     * from clashing on the JVM with getFavoriteStatus() below.
     */
    @get:JvmName("favoriteStatusEvent")
    private val favoriteStatus: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent<Boolean>()
    }

    init {
        val routeResult = MutableLiveData<Outcome<TrainSchedule>>()
        // A BehaviorSubject keeps its latest value, so Pending reaches routeResult when the
        // subject is subscribed below.
        val first = BehaviorSubject.create<Outcome<TrainSchedule>>()
        first.onNext(Pending())

        val trainThread = train.trainThread
        val trainNumber = train.trainNumber

        // Only one identifier is sent: a non-empty trainThread is used, otherwise trainNumber, and
        // the other slots stay null.
        val credentials = if (trainThread.isNotEmpty()) Credentials(trainThread, null, null) else Credentials(null, trainNumber, null)
        // Sends the current locale's language code, or a default one.
        val locale = LanguageUtils.detectLanguageOrDefault().langCode
        getTrainRouteUseCase.repository.api.getTrainRoute(
                locale,
                credentials.login,
                credentials.password,
                date.getDateOrEveryday(),
                additionalRouteParams.viaStation,
                additionalRouteParams.travelDate,
                additionalRouteParams.passengerType,
                additionalRouteParams.seatClass,
                "YOUR_API_KEY"
        )
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(RouteCallback(getTrainRouteUseCase, first, train, mainStationCodes))

        // Copies each value on the subject into routeResult with setValue, which LiveData allows
        // only on the main thread.
        first.subscribe(routeResult::setValue)
        route = routeResult
    }

    /**
     * Gives the view the private favourite event.
     */
    fun getFavoriteStatus() = favoriteStatus

    /**
     * Adds the train to the favourites, or takes it out when it is one; the button shows the new
     * state once it is saved.
     */
    fun onFavoriteClick() {
        // A missing value counts as not a favourite. On success the event changes to the requested
        // state; on failure it goes back to the old one, so a failed add leaves false.
        val isFavorite = favoriteStatus.value ?: false
        toggleFavoriteStateUseCase.setFavorite(train, !isFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe({ favoriteStatus.value = !isFavorite }, { favoriteStatus.value = isFavorite })
    }

    /**
     * Clears the collected subscriptions before the base class cleanup.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
