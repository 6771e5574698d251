/*
 * Builds FiltrationViewModel by resolving its dependencies by hand on each create call. The router
 * and filter come from a fresh InjectionModule through DoubleCheck-wrapped providers, and the
 * settings, analytics and timetable filter come from the application component. Each resolved
 * dependency is also stored in a public lateinit field.
 */
package app.filtration

import analytics.events.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.di2.ManagerProvider
import app.di2.SimpleProvider
import injection.InjectionModule
import app.search.TimetableFilter
import by.syvetia.railwayclient.Application
import dagger.internal.DoubleCheck
import preferences.AppSettings

class FiltrationViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    lateinit var filtrationRouter: FiltrationRouter
    lateinit var filter: TrainTypeFilter
    lateinit var preferenceManager: AppSettings
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var filterTrainTypesUseCase: TimetableFilter

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws ClassCastException if the application component is not an AppComponent.
        val appComponent = (Application.appComponent as AppComponent)

        // A new module and new providers are built per call, so the DoubleCheck cache only lasts
        // within one create call.
        val screenComponent = InjectionModule()

        // Screen-scoped providers are cached so each dependency is created once
        val filtrationRouterProvider = DoubleCheck.provider(SimpleProvider(screenComponent, 3))
        val filterProvider = DoubleCheck.provider(
            ManagerProvider(screenComponent, appComponent.dateFormatterProvider, 6))

        // Casts the provider outputs, which fail at runtime if the providers return other types.
        filtrationRouter = filtrationRouterProvider.get() as FiltrationRouter
        filter = filterProvider.get() as TrainTypeFilter

        this.preferenceManager = appComponent.appSettingsProvider.get()
        this.analyticsManager = appComponent.analyticsManagerProvider.get()
        this.filterTrainTypesUseCase = appComponent.timetableFilterProvider.get()

        // modelClass is never checked, so every request returns a FiltrationViewModel.
        @Suppress("UNCHECKED_CAST")
        return FiltrationViewModel(filtrationRouter, filter, preferenceManager, analyticsManager,
            filterTrainTypesUseCase) as T
    }
}
