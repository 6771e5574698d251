/*
 * Builds TimetableViewModel2 for ViewModelProvider. The stations, date, order types and the shared
 * filtration, sorting and car-selection view models come in through the constructor. The
 * navigator, search use case, date manager, analytics tracker, settings and the context for
 * RouteTitleFormatter are fetched from the application's dependency component when create runs.
 * Whatever class is requested, the result is a TimetableViewModel2 cast to T.
 */
package app.timetable3

import analytics.events.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates
import callbacks.FavoriteSync
import carselection.CarSelectionViewModel
import datetime.DateAndTimeManager
import app.di.AppComponent
import app.filtration.FiltrationViewModel
import app.order.sort.OrderSortType
import preferences.AppSettings
import app.search.TrainSearchUseCase
import app.timetable.sort.SortingViewModel
import trains.RouteTitleFormatter

class TimetableViewModelFactory2 (
    private val departureStation: Station,
    private val destinationStation: Station,
    private val directionBackedDate: DirectionBackedDate,
    private val filtrationViewModel: FiltrationViewModel,
    private val sortingViewModel: SortingViewModel,
    private val directionViewModel: CarSelectionViewModel,
    private val uOrderType: OrderSortType,
    private val uOrderTypesDates: UOrderTypesDates
    ) : ViewModelProvider.NewInstanceFactory() {
    /**
     * These lateinit fields are reassigned on every create call; reading them before the first
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var cruisingModeTextBuilder: RouteTitleFormatter
    private lateinit var timetableRouter: TimetableNavigator
    private lateinit var getTimetableUseCase: TrainSearchUseCase
    private lateinit var dateAndTimeManager: DateAndTimeManager
    private lateinit var analyticsManager: AnalyticsTracker
    private lateinit var preferenceManager: AppSettings

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both casts are unchecked at compile time, so if the application holds a different
        // component type, a ClassCastException is thrown here.
        val appComponent = Application.appComponent as AppComponent
        val bookingComponent = appComponent.createBookingComponent() as AppComponent.BookingComponentImpl
        // The context, like most dependencies below, is reached through the booking component's
        // reference back to the app component, while the navigator comes from the booking
        // component itself.
        val context = bookingComponent.appComponent.contextProvider.get()

        cruisingModeTextBuilder = RouteTitleFormatter(context)
        timetableRouter = bookingComponent.timetableRouterProvider.get();
        getTimetableUseCase = bookingComponent.appComponent.searchUseCaseProvider.get()
        val favoriteSync: FavoriteSync = bookingComponent.appComponent.favoriteSyncProvider.get()
        dateAndTimeManager = bookingComponent.appComponent.dateAndTimeManagerProvider.get()
        analyticsManager = bookingComponent.appComponent.analyticsManagerProvider.get()
        preferenceManager = bookingComponent.appComponent.appSettingsProvider.get()


        // The cast to T is unchecked, so a request for any other ViewModel class still receives
        // this instance, and the mismatch only shows where the caller uses it.
        return TimetableViewModel2(
            cruisingModeTextBuilder,
            timetableRouter,
            getTimetableUseCase,
            departureStation,
            destinationStation,
            directionBackedDate,
            uOrderType,
            uOrderTypesDates,
            preferenceManager,
            dateAndTimeManager,
            analyticsManager,
            filtrationViewModel,
            sortingViewModel,
            directionViewModel
        ) as T
    }
}
