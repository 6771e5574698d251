/*
 * Builds a TimetableViewModel for a ViewModelProvider from the stations, dates and shared view
 * models it is given and from dependencies taken from the dependency graph. Each create call makes
 * a new booking component, fills the lateinit fields from it and from its application component,
 * then builds the route from the two stations' codes. The lateinit fields are set only inside
 * create, so reading one before the first create throws.
 */
package app.timetable3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.events.AnalyticsTracker
import app.booking.DependencyBundle
import app.booking.ValueHolder
import datetime.DateAndTimeManager
import app.di.AppComponent
import app.filtration.FiltrationViewModel
import app.network.NetworkMonitor
import app.route.RouteQuery
import app.timetable.sort.SortingViewModel
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.Dates
import by.syvetia.railwayclient.domain.model.entities.Station
import callbacks.FavoriteSync
import preferences.TypedPreferences

internal class TimetableViewModelFactory(
    val departureStation: Station,
    val arrivalStation: Station,
    val date: Date,
    val returnDate: Date?,
    val dates: Dates,
    val sortingViewModel: SortingViewModel,
    val filtrationViewModel: FiltrationViewModel,
) : ViewModelProvider.NewInstanceFactory() {

    lateinit var timetableRouter: Navigator2

    lateinit var toggleFavoriteStateUseCase: FavoriteSync

    lateinit var dateAndTimeManager: DateAndTimeManager

    lateinit var uGetOrderTypesDatesUseCase: DependencyBundle

    lateinit var uTypifyDatesUseCase: ValueHolder

    lateinit var analyticsManager: AnalyticsTracker

    lateinit var preferencesStorage: TypedPreferences

    lateinit var monitor: NetworkMonitor

    /**
     * The cast to T is unchecked, so asking for any class other than TimetableViewModel fails only
     * where the result is used as that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        (Application.appComponent.createBookingComponent() as AppComponent.BookingComponentImpl).let { bookingComponent ->
            timetableRouter = bookingComponent.timetableRouterProvider.get()

            (bookingComponent.appComponent).let { applicationComponent ->
                toggleFavoriteStateUseCase = applicationComponent.favoriteSyncProvider.get()
                dateAndTimeManager = applicationComponent.dateAndTimeManagerProvider.get()
                uGetOrderTypesDatesUseCase = applicationComponent.uGetOrderTypesDatesUseCaseProvider.get()
                uTypifyDatesUseCase = applicationComponent.uTypifyDatesUseCaseProvider.get()
                analyticsManager = applicationComponent.analyticsManagerProvider.get()
                preferencesStorage = applicationComponent.preferencesStorageProvider.get()
                monitor = applicationComponent.monitorProvider.get()
            }
        }
        // Both stations need an EXP code; a null code throws NullPointerException here.
        val departureCode = departureStation.stationCodeEXP!!
        val destinationStationCode = arrivalStation.stationCodeEXP!!
        // The route carries the two codes, and the full station objects are set on it right after.
        val route = RouteQuery(departureCode, destinationStationCode)
        route.departureStation = departureStation
        route.destinationStation = arrivalStation
        // The arguments are positional and must follow the constructor's order.
        return TimetableViewModel(
            timetableRouter,
            dateAndTimeManager,
            route,
            toggleFavoriteStateUseCase,
            date,
            returnDate,
            dates,
            sortingViewModel,
            filtrationViewModel,
            monitor,
            uGetOrderTypesDatesUseCase,
            uTypifyDatesUseCase,
            analyticsManager,
            preferencesStorage
        ) as T
    }
}
