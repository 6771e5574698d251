/*
 * Holds the timetable screen's state. On creation it starts a train search and hands the result,
 * together with initialStateLiveData and this view model, to TimetableResultObserver. From that
 * point, any change of filter events, the active-filter flag or the sorting policy rebuilds
 * uiStateLiveData from the stored search result: the items are sorted, then filtered, then mapped
 * with dates. Re-sorting and re-filtering therefore always start from the search output, not from
 * a previously filtered list. The observers are registered with observeForever in init and removed
 * in onCleared.
 */
package app.timetable3

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates
import by.syvetia.railwayclient.presentation.timetable.dialogs.timetable.UnavailableTrainDialog
import by.syvetia.railwayclient.presentation.transfer.routes.RoutesWithTransfersFragment
import by.rw.client.R
import carselection.CarSelectionViewModel
import carselection.OrderDirection
import datetime.DateAndTimeManager
import app.filtration.FiltrationChange
import app.filtration.FiltrationViewModel
import app.filtration.VisibilityByDirectionBackedDate
import app.railway.model.Outcome
import app.order.sort.OrderSortType
import preferences.AppSettings
import app.presentation.TimetableResultObserver
import app.search.TrainSearchUseCase
import app.timetable.sort.SortingPolicy
import app.timetable.sort.SortingViewModel
import timetable.Timetable
import app.timetable4.TimetableResult
import trains.RouteTitleFormatter

/**
 * Fields are public because the launcher and action classes in this package read the navigator,
 * analytics tracker, direction and date, and car-selection view model directly.
 */
class TimetableViewModel2 (
    val cruisingModeTextBuilder: RouteTitleFormatter,
    val timetableRouter: TimetableNavigator,
    val getTimetableUseCase: TrainSearchUseCase,
    val departureStation: Station,
    val destinationStation: Station,
    val directionBackedDate: DirectionBackedDate,
    val uOrderType: OrderSortType,
    val uOrderTypesDates: UOrderTypesDates,
    val preferenceManager: AppSettings,
    val dateAndTimeManager: DateAndTimeManager,
    val analyticsManager: AnalyticsTracker,
    val filtrationViewModel: FiltrationViewModel,
    val sortingViewModel: SortingViewModel,
    val directionViewModel: CarSelectionViewModel
) : ViewModel() {
    var isFirstLoad = false;
    /**
     * Flipped by ToggleFiltersAction, which then waits for the next uiStateLiveData value.
     */
    var isFiltersExpanded = false;

    val timetableLiveData = MutableLiveData<Outcome<Timetable>>();
    /**
     * The sorted, filtered and date-mapped result for display; in this class only
     * onTimetableLoaded writes it.
     */
    val uiStateLiveData = MutableLiveData<Outcome<TimetableResult>>();
    val initialStateLiveData = MutableLiveData<Outcome<Timetable>>()
    val tariffs = arrayListOf<Tariff>()

    /**
     * True only for a one-way direction whose date is not today; for example, a one-way search for
     * today gives false, and any other direction gives false whatever the date.
     */
    val isOneWayTrip
        get() = directionBackedDate.direction == OrderDirection.ONE_WAY &&
                directionBackedDate.date != dateAndTimeManager.today

    /**
     * The three observers were registered with observeForever, which ties them to no lifecycle, so
     * without these removals they would stay attached to the shared filtration and sorting view
     * models after this one is cleared.
     */
    override fun onCleared() {
        filtrationViewModel.filterChangedEvents.removeObserver(filtrationObserver)
        filtrationViewModel.hasActiveFilters.removeObserver(tariffObserver)
        sortingViewModel.sortingPolicyLiveData.removeObserver(sortingObserver)
    }

    /**
     * Each of the three observers ignores the emitted value and reruns the whole pipeline on the
     * stored search result; the !! requires that result to be stored before any filter or sorting
     * value is delivered, or a NullPointerException is thrown.
     */
    private val filtrationObserver = Observer<FiltrationChange> {
        onTimetableLoaded(initialStateLiveData.value!!);
    }

    private val tariffObserver = Observer<Boolean> {
        onTimetableLoaded(initialStateLiveData.value!!)
    }

    private val sortingObserver = Observer<SortingPolicy>{
        onTimetableLoaded(initialStateLiveData.value!!)
    }

    /**
     * Property initializers and init blocks run in declaration order, so the observer fields above
     * are already assigned when this block registers them; moving this block above them would
     * register null observers.
     */
    init {
        loadTimetable(initialStateLiveData, false)
        filtrationViewModel.filterChangedEvents.observeForever(filtrationObserver);
        filtrationViewModel.hasActiveFilters.observeForever(tariffObserver)
        sortingViewModel.sortingPolicyLiveData.observeForever(
            sortingObserver
        )
    }

    /**
     * Rebuilds a successful Timetable with the same id and tariffs and with the items passed
     * through transformer; any non-Success outcome is returned as is, so the sort and filter steps
     * let it through unchanged.
     */
    fun applyToTimetable(
        outcome: Outcome<Timetable>,
        transformer: (List<TimetableItem>) -> List<TimetableItem>
    ): Outcome<Timetable> {
        var mappedOutcome = outcome
        if (mappedOutcome is Outcome.Success) {
            val timetable = mappedOutcome.data
            val timetableItems = timetable.timetableItems
            mappedOutcome = Outcome.Success(Timetable(timetable.id, transformer.invoke(timetableItems) , timetable.tariffs))
        }
        return mappedOutcome
    }

    fun onRoutesWithTransfersClick(fragmentManager: FragmentManager){
        // The analytics event is sent before navigation, so it is logged even if the fragment
        // transaction later fails.
        analyticsManager.trackEvent(AnalyticsEvent.SELECTED_ROUTES_WITH_TRANSFERS)

        val routesWithTransfersFragment = RoutesWithTransfersFragment()
        val routesWithTransfersArgumentBundle = Bundle()
        routesWithTransfersArgumentBundle.putParcelable("DEPARTURE_STATION", departureStation)
        routesWithTransfersArgumentBundle.putParcelable("DESTINATION_STATION", destinationStation)
        routesWithTransfersArgumentBundle.putParcelable("DIRECTION_BACKED_DATE", directionBackedDate)
        // The order type travels as its toString text rather than as a Parcelable, so the reader
        // receives a string.
        routesWithTransfersArgumentBundle.putString("UORDER_TYPE", uOrderType.toString())
        routesWithTransfersArgumentBundle.putParcelable("UORDER_TYPES_DATES", uOrderTypesDates)
        routesWithTransfersFragment.arguments = routesWithTransfersArgumentBundle

        timetableRouter.replaceFragmentWithTag(fragmentManager, R.id.main_fragment_container, routesWithTransfersFragment, "ROUTES_WITH_TRANSFERS_FRAGMENT")
    }

    //TIMETABLE INITIAL STATE LOADER
    fun loadTimetable(
        liveData: MutableLiveData<Outcome<Timetable>>,
        screenWasRegistered: Boolean
    ): MutableLiveData<Outcome<Timetable>> {
        // Subscribes with TimetableResultObserver for values, RxJava's missing-handler action for
        // errors (reported through RxJavaPlugins, not to the LiveData), no completion action and
        // an unbounded request. screenWasRegistered is false for the first load from init and true
        // for a refresh. The same LiveData is returned so a caller can observe it at once.
        getTimetableUseCase.searchTrains(departureStation, destinationStation, directionBackedDate)
            .subscribe(
                TimetableResultObserver(liveData, this, screenWasRegistered),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
            )

        return liveData
    }

    fun showUnavailableTrainDialog(
        fragmentManager: FragmentManager,
        directionBackedDate: DirectionBackedDate,
        timetableItem: TimetableItem,
        timetableItemPosition: Int
    ) {
        // Uses the direction and date passed in, which shadows this view model's own
        // directionBackedDate field.
        val dialog =
            UnavailableTrainDialog.newInstance(directionBackedDate, timetableItem, timetableItemPosition)
        dialog.show(fragmentManager, "DIALOG_TAG")
    }

    //TIMETABLE INITIAL STATE LISTENER
    fun onTimetableLoaded(result: Outcome<Timetable>) {
        //MAPPING TIMETABLE ITEMS
        var mappedOutcome =
            applyToTimetable(result) { timetableItems ->
                val policy = sortingViewModel.sortingPolicyLiveData.value
                    ?: throw IllegalStateException("Sorting policy should have been selected")
                // Sorting runs first, on the full item list; a null sorting policy throws
                // IllegalStateException, so a policy must be set before any result is processed.
                policy.sort(timetableItems)
            }
        // Filters the already sorted outcome, then TimetableWithDateMapper turns it into a
        // TimetableResult. Only uiStateLiveData receives this filtered copy, while the stored
        // search result stays intact. Setting value requires the main thread, so onTimetableLoaded
        // may only be called there.
        uiStateLiveData.value = applyToTimetable(mappedOutcome, FilterTimetableItems(this)).map(TimetableWithDateMapper(this))

        // Report whether available tariffs exist when the train type filter leaves no trains
        var hasAvailableFilters = false
        if (mappedOutcome is Outcome.Success) {
            val timetable = mappedOutcome.data
            val timetableItems = timetable.timetableItems
            // Checked on the sorted but unfiltered list. For example, three trains that the type
            // filter removes entirely, none borderline, with one available tariff give true. An
            // empty search result, any borderline station, or a type filter that keeps at least
            // one train each give false.
            if (timetableItems.isNotEmpty() && filtrationViewModel.filterTrainTypesUseCase.filter(
                    timetableItems
                ).isEmpty() && !timetableItems.any { item -> item.isFromStationBorderline || item.isToStationBorderline }
            ) {
                hasAvailableFilters = timetable.tariffs.any { it.available }
            }
        }
        // Published on every run, including non-Success outcomes where the flag stays false, so
        // the filter UI always gets the current date and flag.
        filtrationViewModel.visibilityEvents.value =
            VisibilityByDirectionBackedDate(directionBackedDate, hasAvailableFilters)
    }

    /** The currency prices are shown in, from the app settings. */
    val currencySettings: CurrencySettings
        get() = CurrencySettings(preferenceManager)

    /** Pull to refresh: searches again; the result replaces the stored one and is re-filtered. */
    fun onSwipeToRefreshes() {
        // Writes into the same initialStateLiveData as the first load but passes true as
        // screenWasRegistered.
        loadTimetable(initialStateLiveData, true)
    }

    /** The "reset filters" button of the empty result: switches every filter off. */
    fun onResetFiltersClicked() {
        filtrationViewModel.resetFilters()
    }

    /** After the filters were reset, the stored result is shown again, unfiltered. */
    fun onFiltrationReset(fragment: androidx.fragment.app.Fragment) {
        // Unlike the three observers, this uses a safe call, so it does nothing before the first
        // search result is stored.
        initialStateLiveData.value?.let { onTimetableLoaded(it) }
    }
}
