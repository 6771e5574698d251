/*
 * Keeps the state of the route search screen in LiveData: the two stations, the departure and
 * return dates, a station list and whether search is enabled. Work that needs a fragment is posted
 * as a lambda to screenActions, which the screen runs with itself. Date pickers report back
 * through onDateSelected, and the timetable action reads dates and backDate from here. Station
 * queries run as one RxJava subscription at a time, held in searchDisposable and disposed on a new
 * query or when the model is cleared.
 */
package app.datesearch

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.DispatchConsumer
import callbacks.ResultConsumer
import app.filtration.FiltrationViewModel
import app.livedata.SingleLiveEvent
import app.search.RouteSearchParams
import app.search2.StationSearch
import analytics.events.AnalyticsTracker
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.Dates
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.search.stationselection.StationSelectionFragment
import by.syvetia.railwayclient.presentation.obrorel.Direction
import by.syvetia.railwayclient.presentation.obrorel.DirectionViewModel
import by.rw.client.R
import startup.InitializationException
import datetime.DateAndTimeManager
import androidx.fragment.app.Fragment

class SearchViewModel(
    val searchRouter: DateSearchRouter,
    val searchStationUseCase: StationSearch,
    val directionViewModel: DirectionViewModel,
    val filtrationViewModel: FiltrationViewModel,
    val getNumberOfTimetableDaysUseCase: RouteSearchParams,
    val dateAndTimeManager: DateAndTimeManager,
    val analyticsManager: AnalyticsTracker
) : ViewModel() {
    /**
     * The subscription of the latest station query; null until the first search.
     */
    var searchDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Read once at construction, so today stays fixed for the life of the model. It must be
     * declared before thereDate, whose initializer reads dates.today.
     */
    var dates: Dates = dateAndTimeManager.currentDates()
    val stationQuery: SingleLiveEvent<String> = SingleLiveEvent()
    @JvmField
    val stations: MutableLiveData<List<Station>> = MutableLiveData()
    /**
     * Single events: an observer sees each new station once, not again after re-subscribing.
     */
    val departureStation: SingleLiveEvent<Station> = SingleLiveEvent()
    val destinationStation: SingleLiveEvent<Station> = SingleLiveEvent()
    val searchEnabled: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The departure date starts at today; backDate starts unset.
     */
    val thereDate: MutableLiveData<Date> = MutableLiveData<Date>().also { it.value = dates.today }
    val backDate: MutableLiveData<Date> = MutableLiveData()

    /**
     * Disposes a running station search so its results are no longer delivered.
     */
    public override fun onCleared() {
        val disposable = searchDisposable
        if (disposable != null) {
            disposable.dispose()
        }
    }

    /**
     * Search is enabled only when both stations are set. Example: departure set, destination null
     * gives flags [false, true], so searchEnabled becomes false.
     */
    fun updateSearchEnabled() {
        val liveDatas = arrayOf<LiveData<*>>(departureStation, destinationStation)
        val missingFlags = ArrayList<Boolean>(2)
        for (i in 0 until 2) {
            missingFlags.add(liveDatas[i].value == null)
        }
        searchEnabled.value = !missingFlags.contains(true)
    }

    /**
     * The first two directions by ordinal set the departure date and then clear the return date,
     * so a return date picked for an earlier departure is not kept. The third sets only the return
     * date; any other ordinal throws InitializationException.
     */
    fun onDateSelected(date: Date, direction: Direction) {
        val ordinal = direction.ordinal
        if (ordinal == 0 || ordinal == 1) {
            thereDate.value = date
        } else if (ordinal == 2) {
            backDate.value = date
        } else {
            throw InitializationException()
        }
        if (ordinal == 0 || ordinal == 1) {
            backDate.value = null
        }
    }

    /**
     * Starts an empty-query search first, so the station list is refilled before the selection
     * screen shows. The hint resource and the name of the selection type go to the fragment as
     * arguments.
     */
    fun openStationSelection(fragmentManager: FragmentManager, hint: Int, stationSelectionType: Int) {
        searchStations("")
        val stationSelectionFragment = StationSelectionFragment()
        val bundle = Bundle()
        bundle.putInt("HINT", hint)
        bundle.putString("STATION_SELECTION_TYPE", StationSelectionType.nameOf(stationSelectionType))
        stationSelectionFragment.arguments = bundle
        searchRouter.replaceFragmentWithTag(
            fragmentManager,
            R.id.main_fragment_container,
            stationSelectionFragment,
            "DESTINATION_STATION_SELECTION_FRAGMENT_TAG"
        )
    }

    /**
     * Disposing the previous subscription first means only the latest query can deliver results.
     * The subscription requests without limit and has an empty completion action.
     */
    fun searchStations(query: String) {
        val disposable = searchDisposable
        if (disposable != null) {
            disposable.dispose()
        }
        searchDisposable = searchStationUseCase.searchStations(query)
            .subscribe(ResultConsumer(this, 16), DispatchConsumer(this, 8), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
    }

    /**
     * Same as picking a departure date: the return date is cleared too.
     */
    fun selectThereDate(date: Date) {
        onDateSelected(date, Direction.THERE)
    }

    /**
     * Actions that need the screen (its context or the activity's fragment manager); the search
     * screen runs each one on itself when it arrives.
     */
    val screenActions: SingleLiveEvent<(Fragment) -> Unit> = SingleLiveEvent()

    /** A real day to open a date picker on: the "all days" entry (year -1) opens on today. */
    private fun pickerDate(date: Date?): Date = if (date == null || date.year == -1) dates.today else date

    /** Opens the date picker for the departure date. */
    fun changeThereDate() {
        // The lambda runs later on the screen, so the date it reads is the one current at that
        // moment.
        screenActions.value = { fragment ->
            ShowDatePickerAction(this, Direction.THERE, fragment.requireContext()).invoke(pickerDate(thereDate.value))
        }
    }

    /** Opens the date picker for the return date, whose range starts at the departure date. */
    fun changeBackDate() {
        // Passes the departure date, not the return date, so the BACK picker both opens on and
        // starts its range at the departure day, or today when none is set.
        screenActions.value = { fragment ->
            ShowDatePickerAction(this, Direction.BACK, fragment.requireContext()).invoke(pickerDate(thereDate.value))
        }
    }

    /**
     * Unlike onDateSelected, this leaves the departure date unchanged.
     */
    fun clearBackDate() {
        backDate.value = null
    }

    fun selectDepartureStation() {
        // Needs the activity's fragment manager, so the navigation is deferred to the screen.
        screenActions.value = { fragment ->
            openStationSelection(fragment.requireActivity().supportFragmentManager, R.string.hint_departure_station, StationSelectionType.DEPARTURE)
        }
    }

    fun selectDestinationStation() {
        screenActions.value = { fragment ->
            openStationSelection(fragment.requireActivity().supportFragmentManager, R.string.hint_destination_station, StationSelectionType.DESTINATION)
        }
    }

    /** Opens the timetable for the chosen stations and departure date. */
    fun findTimetable() {
        // Returns without any action when either station is unset; a missing departure date falls
        // back to today.
        val departure = departureStation.value ?: return
        val destination = destinationStation.value ?: return
        val date = thereDate.value ?: dates.today
        // The stations and date are captured now, so later changes before the screen runs the
        // lambda do not affect it.
        screenActions.value = { fragment ->
            OpenTimetableSearchAction(this, fragment.requireActivity().supportFragmentManager).invoke(departure, destination, date)
        }
    }

    /** Swaps the departure and destination stations; both are read before either is written. */
    fun switchStations() {
        val departure = departureStation.value
        val destination = destinationStation.value
        destinationStation.value = departure
        departureStation.value = destination
    }
}
