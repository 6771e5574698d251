/*
 * Holds the timetable screen's state: the date tabs, which tab is on screen, each tab's cached
 * result flag and the route's favourite status. The constructor builds the order-type dates and
 * picks the tabs from the network state, the return date and the chosen date, and every branch
 * sets currentTab before calling updateResult. Work that needs the screen is sent as lambdas
 * through screenActions, which the screen runs with itself, so no fragment reference is kept here.
 * The favourite state loads lazily through searchResult and is changed by toggleFavorite, which
 * reports to resultSubject.
 */
package app.timetable3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import app.board.ObserverDispatcher2
import app.booking.DependencyBundle
import app.booking.ValueHolder
import datetime.DateAndTimeManager
import app.filtration.FiltrationViewModel
import app.filtration.VisibilityByDirectionBackedDate
import app.livedata.SingleLiveEvent
import app.network.NetworkMonitor
import app.presentation.SubscribeError
import app.presentation.SubscribeSuccess
import app.route.RouteQuery
import app.timetable.sort.SortingPolicy
import app.timetable.sort.SortingViewModel
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.Dates
import app.railway.model.LoadState
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates
import callbacks.FavoriteSync
import carselection.Direction
import preferences.TypedPreferences
import java.util.Calendar

class TimetableViewModel internal constructor(
    val timetableRouter: Navigator2,
    val dateAndTimeManager: DateAndTimeManager,
    val route: RouteQuery,
    val toggleFavoriteStateUseCase: FavoriteSync,
    val date: Date,
    val returnDate: Date?,
    dates: Dates,
    val sortingViewModel: SortingViewModel,
    val filtrationViewModel: FiltrationViewModel,
    val monitor: NetworkMonitor,
    uGetOrderTypesDatesUseCase: DependencyBundle,
    val uTypifyDatesUseCase: ValueHolder,
    @JvmField
    val analyticsManager: AnalyticsTracker,
    val preferencesStorage: TypedPreferences,
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val today: Date = dates.today
    val tomorrow: Date = dates.tomorrow
    val dayAfterTomorrow: Date = dates.dayAfterTomorrow
    val maxDate: Date = dates.allDays

    val tabs = arrayListOf<DirectionBackedDate>()
    val orderTypesDates: UOrderTypesDates

    /**
     * Built on first read, which is updateResult in init after the tabs exist, with every tab
     * starting false. Tabs added later have no entry.
     */
    val tabResults: MutableMap<DirectionBackedDate, Boolean> by lazy {
        tabs.map { Pair(it, false) }.toMap().toMutableMap()
    }
    /**
     * An index into tabs; every init branch overwrites it.
     */
    var currentTab = 1

    /**
     * Registered on filtrationViewModel.visibilityEvents in init and removed in onCleared.
     */
    val tabsObserver = ObserverDispatcher2(this, 18)

    val resultLiveData: MutableLiveData<Boolean?> = MutableLiveData()

    val emptyResult: SingleLiveEvent<Void> =
        SingleLiveEvent()

    init {
        val nextDays: MutableList<Date> = ArrayList()
        var d = today
        // Adds one date per order type past the first, each the getNextDay of the one before. With
        // orderTypesCount 3 this gives two dates; a count of 1 or less gives none.
        for (i: Int in 1 until uGetOrderTypesDatesUseCase.settings.orderTypesCount) {
            d = uGetOrderTypesDatesUseCase.preferences.getNextDay(d)
            nextDays.add(d)
        }

        orderTypesDates = UOrderTypesDates(
            listOf(today),
            nextDays,
            listOf(uGetOrderTypesDatesUseCase.preferences.source)
        )

        // A round-trip screen fires emptyResult at once, before any tab exists.
        if (returnDate != null) emptyResult.setValue(null)

        when {
            // Offline, there is a single tab, the all-days date.
            !monitor.isNetworkConnected() -> {
                addTab(maxDate)
                currentTab = 0
                updateResult()
            }
            // A round trip has exactly two tabs, there and back, and opens on the outbound one.
            returnDate != null -> {
                analyticsManager.trackEvent(AnalyticsEvent.OPENED_THERE_AND_BACK_TIMETABLE)
                tabs.add(DirectionBackedDate(date, Direction.THERE))
                tabs.add(DirectionBackedDate(returnDate, Direction.BACK))
                currentTab = 0
                updateResult()
            }
            // When all days were chosen, the tabs are today, tomorrow, the day after and all days,
            // opening on the last.
            date == maxDate -> {
                addTab(today)
                addTab(tomorrow)
                addTab(dayAfterTomorrow)
                addTab(maxDate)
                currentTab = tabs.lastIndex
                updateResult()
            }
            date == today -> {
                addTab(today)
                addTab(tomorrow)
                addTab(dayAfterTomorrow)
                addTab(maxDate)
                currentTab = 0
                updateResult()
            }
            else -> {
                // For any other date the tabs are the day before, the date, the day after, then
                // all days, opening on the date at index 1. Calendar's day step crosses month and
                // year ends, e.g. 1 January gives 31 December.
                val calendar = Calendar.getInstance()
                calendar.set(date.year, date.month, date.dayOfMonth, 1, 0, 0)
                calendar.add(Calendar.DAY_OF_YEAR, -1)

                val prevDate = dateAndTimeManager.dateFromMillis(calendar.timeInMillis)
                tabs.add(DirectionBackedDate(prevDate, Direction.ONE_WAY))
                addTab(date)

                val nextDate = dateAndTimeManager.nextDay(date)
                tabs.add(DirectionBackedDate(nextDate, Direction.ONE_WAY))

                addTab(maxDate)
                currentTab = 1
                updateResult()
            }
        }

        // observeForever has no lifecycle, so onCleared has to remove this observer.
        filtrationViewModel.visibilityEvents.observeForever(tabsObserver)
    }

    val searchResult: MutableLiveData<LoadState<Boolean>> by lazy {
        MutableLiveData<LoadState<Boolean>>().apply {
            // The lookup starts on first access of searchResult, and its answer is delivered on
            // the main thread.
            toggleFavoriteStateUseCase.fetchFavorite(route)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    SubscribeSuccess(this, 3),
                    SubscribeError(this, 1)
                )
        }
    }

    val resultSubject: SingleLiveEvent<LoadState<Boolean>> by lazy {
        SingleLiveEvent()
    }

    override fun onCleared() {
        filtrationViewModel.visibilityEvents.removeObserver(tabsObserver)
        // Reassigns the current sorting policy to its live data and resets hasActiveFilters, so
        // observers of these shared view models see those values once this screen is cleared.
        val copy: SortingPolicy? = sortingViewModel.sortingPolicy
        sortingViewModel.sortingPolicyLiveData.value = copy
        filtrationViewModel.hasActiveFilters.value = false
        disposables.clear()
    }

    fun addTab(date: Date) {
        tabs.add(DirectionBackedDate(date, Direction.ONE_WAY))
    }

    fun getCurrentTabDate() = tabs[currentTab]

    fun updateResult() {
        // Publishes the cached flag for the tab on screen; a tab with no entry in tabResults gives
        // null.
        resultLiveData.value = tabResults[getCurrentTabDate()]
    }


    /**
     * Actions that need the screen (its activity or fragment manager); the timetable screen runs
     * each one on itself when it arrives.
     */
    val screenActions: SingleLiveEvent<(androidx.fragment.app.Fragment) -> Unit> = SingleLiveEvent()

    /** Fires when the pages have to show their results again (the filters changed). */
    val resultEvents: SingleLiveEvent<Unit> = SingleLiveEvent()

    /** Whether the route is a favourite; unknown until the lookup ([searchResult]) answers. */
    val favoriteStatus: androidx.lifecycle.LiveData<Boolean> by lazy {
        androidx.lifecycle.MediatorLiveData<Boolean>().apply {
            // Only successful lookups set a value. Loading and errors leave it unset.
            addSource(searchResult) { state -> if (state.state == LoadState.Status.SUCCESS) value = state.data == true }
        }
    }

    /** The tab on screen: its date and direction. */
    fun getCurrentDate(): DirectionBackedDate = getCurrentTabDate()

    /** The "buy ticket" button: login, unnumbered info or the unnumbered order for the tab on screen. */
    fun buyTicket(selectedDate: DirectionBackedDate) {
        // selectedDate is not used; the handler reads the tab on screen when the screen runs the
        // action.
        val handler = BuyTicketClickHandler(filtrationViewModel, this)
        screenActions.value = { fragment -> handler(fragment.childFragmentManager) }
    }

    /** An unnumbered train chosen in the info dialog: its order opens for the tab's date and order type. */
    fun onUnnumberedItem(item: by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem) {
        val date = getCurrentTabDate().date
        // The order type comes from the tab's date measured against the orderTypesDates built in
        // init.
        val orderType = uTypifyDatesUseCase.typifier.typify(date, orderTypesDates)
        screenActions.value = { fragment ->
            timetableRouter.openUCreateOrder(fragment.requireActivity(), orderType, item, date)
        }
    }

    /**
     * Adds the route to the favourites or takes it out (on the device and in the user's profile);
     * [resultSubject] gets the new state or the failure.
     */
    fun toggleFavorite() {
        // An unknown status counts as not favourite, so the first toggle adds the route.
        val isFavorite = favoriteStatus.value == true
        disposables.add(
            toggleFavoriteStateUseCase.setFavorite(route, !isFavorite)
                .toSingleDefault(!isFavorite)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ nowFavorite ->
                    searchResult.value = LoadState(LoadState.Status.SUCCESS, nowFavorite)
                    callbacks.ResultConsumer(this, 17).accept(nowFavorite)  // logs an addition
                    // searchResult is set first, so favoriteStatus has already changed when
                    // resultSubject observers run.
                    resultSubject.value = LoadState(LoadState.Status.SUCCESS, nowFavorite)
                }, { error ->
                    resultSubject.value = LoadState(LoadState.Status.ERROR, error = error)
                })
        )
    }
}
