/*
 * Creates the station timetable view model. It joins the filter model and station passed in with a
 * use case, date manager, router and analytics tracker taken from the app's dependency component.
 */
package app.pelnetro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Station
import app.filtration.FiltrationViewModel
import app.di.AppComponent
import app.search.RouteDependencies
import datetime.DateAndTimeManager
import analytics.events.AnalyticsTracker

/**
 * Builds PelneTroViewModel from dependencies taken from a new booking component on every
 * create call.
 */
class PelneTroViewModelFactory(
    private val filtrationViewModel: FiltrationViewModel,
    private val station: Station
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * These are set inside create just before they are passed to the model, so they are never read
     * unassigned, and each call overwrites them.
     */
    private lateinit var getPelneTroUseCase: RouteDependencies
    private lateinit var dateAndTimeManager: DateAndTimeManager
    private lateinit var pelneTroRouter: PelneTroRouter
    private lateinit var analyticsManager: AnalyticsTracker

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The global component must be an AppComponent and its booking component a
        // BookingComponentImpl, or these casts throw ClassCastException.
        val bookingComponent = (Application.appComponent as AppComponent).createBookingComponent() as AppComponent.BookingComponentImpl

        getPelneTroUseCase = bookingComponent.appComponent.getPelneTroUseCaseProvider.get()
        dateAndTimeManager = bookingComponent.appComponent.dateAndTimeManagerProvider.get()
        // The router comes from the booking component itself, and the other three come from its
        // parent app component.
        pelneTroRouter = bookingComponent.pelneTroRouterProvider.get()
        analyticsManager = bookingComponent.appComponent.analyticsManagerProvider.get()

        // This unchecked cast holds only when modelClass is PelneTroViewModel.
        return PelneTroViewModel(
            getPelneTroUseCase,
            dateAndTimeManager,
            pelneTroRouter,
            analyticsManager,
            filtrationViewModel,
            station
        ) as T
    }
}
