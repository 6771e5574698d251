/*
 * Holds the state for a transfer route's timetable screen: per-direction bundles, the stations of
 * every leg, and a helper that shows the unavailable-train dialog. On creation it asks the station
 * DAO for all leg departure and arrival codes on the IO scheduler, then stores the result on the
 * main thread. The subscription is kept in a CompositeDisposable and released in onCleared. Until
 * the query delivers, stations stays empty and code lookups return null.
 */
package app.timetable.actions

import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

import analytics.events.AnalyticsTracker

import app.order.sort.OrderSortType
import app.pricing.PassengerCountAdjuster
import app.sorting.SourceHolder

import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.RouteWithTransfer
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.timetable.dialogs.timetable.UnavailableTrainDialog

import carselection.Direction

import datetime.DateAndTimeManager

import preferences.AppSettings

import trains.RouteTitleFormatter

class TransferTimetableViewModel(
    val cruisingModeTextBuilder: RouteTitleFormatter,
    val preferenceManager: AppSettings,
    val selectNumberOfPassengersUseCase: PassengerCountAdjuster,
    val routeWithTransfer: RouteWithTransfer,
    val uOrderType: OrderSortType,
    val substituteCountryCodesUseCase: SourceHolder,
    val dateAndTimeManager: DateAndTimeManager,
    val analyticsManager: AnalyticsTracker,
    val transferDetailsRouter: DefaultFragmentNavigator
) : ViewModel() {

    /**
     * Creates one empty Bundle per Direction value once. StartOrderAction passes this same map
     * into DirectionData.
     */
    val directionBundles: Map<Direction, Bundle> = Direction.values().associateWith { Bundle() }
    val disposables = io.reactivex.disposables.CompositeDisposable()
    var stations: List<Station> = emptyList()

    /**
     * The code list holds each leg's from and to EXP codes in order: legs A→B and B→C give [A, B,
     * B, C], with repeats kept.
     */
    init {
        // Loads the stations of every leg so their codes can be looked up later
        substituteCountryCodesUseCase.repository.stationDao
            .getStationsByExpCodes(routeWithTransfer.timetableItems.flatMap { listOf(it.fromStationExp, it.toStationExp) })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ stations = it }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
            .let(disposables::add)
    }

    /**
     * Disposing stops the station query if the view model is cleared before the query completes,
     * so stations is not assigned afterwards.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Returns the country code of the first loaded station whose EXP code matches, or null if none
     * matches or the stations have not loaded yet.
     */
    fun getStationNameByCode(stationCode: String) =
        stations.find { it.stationCodeEXP == stationCode }?.countryCode

    fun showUnavailableTrainDialog(
        manager: FragmentManager,
        date: Date,
        timetableItem: TimetableItem,
        position: Int
    ) {
        // As in StartOrderAction, the dialog receives the date as a one-way trip together with the
        // item and its list position.
        val directionBackedDate = DirectionBackedDate(date, Direction.ONE_WAY)
        UnavailableTrainDialog.newInstance(directionBackedDate, timetableItem, position)
            .show(manager, "UNAVAILABLE_TRAIN_DIALOG")
    }
}
