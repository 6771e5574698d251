/*
 * Builds a SearchViewModel from the two view models given to the factory and from dependencies
 * fetched when create runs. The router comes from Dagger providers assembled inside create; the
 * station search, timetable-days parameters, date manager and analytics come from the
 * application's AppComponent. The lateinit fields are filled only by create, so reading them
 * before the first call throws.
 */
package app.datesearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import datetime.DateAndTimeManager
import app.db.migrations.ApiModule
import app.filtration.FiltrationViewModel
import app.injection2.ComponentProvider
import app.injection2.DependentProvider
import app.injection2.ProviderModule
import app.injection3.ModuleProvider
import app.search.RouteSearchParams
import app.search2.StationSearch
import analytics.events.AnalyticsTracker
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.obrorel.DirectionViewModel
import dagger.internal.DoubleCheck

class SearchViewModelFactory(
    val directionViewModel: DirectionViewModel,
    val filtrationViewModel: FiltrationViewModel
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Assigned on each create call; they hold the dependencies of the last model built.
     */
    lateinit var searchRouter: DateSearchRouter
    lateinit var searchStationUseCase: StationSearch
    lateinit var getNumberOfTimetableDaysUseCase: RouteSearchParams
    lateinit var dateAndTimeManager: DateAndTimeManager
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * modelClass is not consulted: the result is always a SearchViewModel cast to T, so the
     * factory only serves requests for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException if the application's component is not an AppComponent.
        val appComponent = (Application.appComponent as AppComponent)
        val apiModule = ApiModule(7)
        val injectionModule = ProviderModule(5)
        // DoubleCheck makes each wrapped provider compute its value once, but the wrappers are
        // built anew in every create, so each model gets its own router.
        val dependencyProvider = DoubleCheck.provider(ComponentProvider(injectionModule, 5))
        val searchRouterProvider = DoubleCheck.provider(DependentProvider(apiModule, dependencyProvider, 7))
        // This provider is built but never used.
        if ((ModuleProvider(apiModule, 2) as Any) is DoubleCheck<*>) {
        }
        searchRouter = searchRouterProvider.get() as DateSearchRouter
        searchStationUseCase = appComponent.searchStationUseCaseProvider.get()
        getNumberOfTimetableDaysUseCase = appComponent.getNumberOfTimetableDaysUseCaseProvider.get()
        dateAndTimeManager = appComponent.dateAndTimeManagerProvider.get()
        analyticsManager = appComponent.analyticsManagerProvider.get()
        @Suppress("UNCHECKED_CAST")
        return SearchViewModel(
            searchRouter,
            searchStationUseCase,
            directionViewModel,
            filtrationViewModel,
            getNumberOfTimetableDaysUseCase,
            dateAndTimeManager,
            analyticsManager
        ) as T
    }
}
