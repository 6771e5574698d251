package app.board

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.RouteApi
import app.board2.OnlineBoard
import app.localization.LanguageUtils
import app.network.NetworkMonitor
import app.observers.OrdersConnectionState
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Station
import app.mapping.ActionMapper
import app.mapping.BaseDatabaseRepository
import app.mapping.StationCodeMapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import retrofit2.HttpException
import io.reactivex.schedulers.Schedulers

/**
 * The station board, shared by the board screen, its two pages and the station picker (all
 * scoped to the activity). A picked station's board is fetched with RouteApi.getStationBoard;
 * [boardState] gets its arrivals and [filteredBoardState] its departures.
 */
class BoardViewModel(
    private val routeApi: RouteApi,
    networkMonitor: NetworkMonitor,
    private val stationsRepository: BaseDatabaseRepository
) : ViewModel() {

    /** Built from the app component, as the board's view model factories ask for it. */
    constructor() : this(
        Application.appComponent.apiProvider.get(),
        Application.appComponent.monitorProvider.get(),
        Application.appComponent.cacheRepositoryProvider.get()
    )

    val monitor = OrdersConnectionState(networkMonitor)

    val compositeDisposable = CompositeDisposable()

    @JvmField
    val boardState = MutableLiveData<OnlineBoard>()
    @JvmField
    val filteredBoardState = MutableLiveData<OnlineBoard>()

    /** True while a board is being fetched (the pages' pull-to-refresh spinner). */
    @JvmField
    val loadingState = MutableLiveData<Boolean>()

    /** The message of a refused or failed request. */
    @JvmField
    val errorMessage = MutableLiveData<String>()

    /** The station whose board is shown. */
    val selectedStation = MutableLiveData<Station?>()

    /** The station just picked in the station list. */
    val availableStation = MutableLiveData<Station?>()

    /** The whole board of the selected station, before it is split into the two pages. */
    val stationSchedule = MutableLiveData<OnlineBoard>()

    /** The stations that have an online board, loaded once and on request. */
    val stationsLoader = StationsLoader()

    /**
     * The stations that have a board: the server names them by their express codes, and the
     * stored stations with those codes (ActionMapper kind 5) give the names. [state] holds the
     * ones whose name holds the text typed in the picker ([filter]).
     */
    inner class StationsLoader {
        val state = MutableLiveData<List<BoardTimetableExtended>>()
        private var stations: List<BoardTimetableExtended> = emptyList()
        private var query = ""
        private var loading: Disposable? = null

        /** Asks for the stations again; once they come, they are filtered by [text] (the picker's field). */
        @Suppress("UNCHECKED_CAST")
        @JvmOverloads
        fun load(text: String = "") {
            query = text
            loading?.dispose()
            loading = routeApi.getAvailableStations(USER_KEY)
                .map { response ->
                    val body = response.body()
                    if (response.isSuccessful && body != null) StationCodeMapper(body) else throw HttpException(response)
                }
                .flatMapObservable(ActionMapper(stationsRepository, 5) as Function<List<String>, Observable<List<Station>>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ found ->
                    stations = found.map(::BoardTimetableExtended)
                    filter(query)
                }, { errorMessage.value = it.message ?: it.toString() })
            compositeDisposable.add(loading!!)
        }

        /** Keeps the stations whose name holds [text], case and "-" aside; an empty text keeps all. */
        fun filter(text: String) {
            query = text
            val wanted = Station.normalizer.normalize(text.trim())
            state.value = stations.filter { Station.normalizer.normalize(it.toString()).contains(wanted) }
        }
    }

    /** Keeps the picked station and fetches its board; a station without a code is ignored. */
    fun selectOnlineBoardStation(station: Station?) {
        availableStation.value = station
        val code = station?.stationCodeEXP ?: return
        selectedStation.value = station
        loadBoard(code)
    }

    /** Fetches the board of [stationCode] and splits it into arrivals and departures. */
    fun loadBoard(stationCode: String) {
        loadingState.value = true
        val lang = LanguageUtils.detectLanguage(Application.appComponent.context).code
        compositeDisposable.add(
            routeApi.getStationBoard(lang, stationCode, USER_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    loadingState.value = false
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        val board = OnlineBoard(body)
                        stationSchedule.value = board
                        boardState.value = filterBoardByTab(board, BoardTab.ARRIVAL)
                        filteredBoardState.value = filterBoardByTab(board, BoardTab.DEPARTURE)
                    } else {
                        errorMessage.value = response.message()
                    }
                }, {
                    loadingState.value = false
                    errorMessage.value = it.message ?: it.toString()
                })
        )
    }

    /** The rows of [board] that have a time for [tab]: an arrival time or a departure time. */
    fun filterBoardByTab(board: OnlineBoard, tab: BoardTab): OnlineBoard {
        val elements = board.boardElements.filter {
            when (tab) {
                BoardTab.ARRIVAL -> it.timeArrival.isNotBlank()
                BoardTab.DEPARTURE -> it.timeDeparture.isNotBlank()
            }
        }
        return OnlineBoard(board.stationCode, elements.toMutableList(), board.generationDate)
    }

    /** Pull-to-refresh: fetches the selected station's board again. */
    fun refreshBoard() = refreshSelectedBoard()

    /** Fetches the selected station's board again; without a station it only stops the spinner. */
    fun refreshSelectedBoard() {
        val code = selectedStation.value?.stationCodeEXP
        if (code != null) loadBoard(code) else loadingState.value = false
    }

    /** Closes the station picker opened by showStationSelectionTransaction. */
    fun removeAvailableStationSelection(fm: FragmentManager) {
        fm.popBackStack(STATION_SELECTION_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    companion object {
        const val STATION_SELECTION_TAG = "AvailableStationSelectFragment"
        private const val USER_KEY = "YOUR_USER_KEY"
    }

    /** The analytics of the board's events (the online station list opened). */
    val analyticsManager: analytics.events.AnalyticsTracker by lazy { Application.appComponent.analyticsTracker }

    /** The board's fragment navigation: the station picker is added through it. */
    @JvmField val router: app.navigation2.FragmentNavigator = BoardRouter()

    /** A one-off message shown as a toast (no connection when the station list is asked for). */
    @JvmField val toastEvent = app.livedata.SingleLiveEvent<String>()
}
