/*
 * Creates view models by reflection, taking the public constructor whose parameter types fit the
 * kind and filling it from the primary, secondary and tertiary slots. The map and list
 * constructors store only the caller's data, and create pulls the other dependencies from the app
 * component on each call. The no-argument constructor resolves all reminder dependencies up front,
 * so every create call on that factory reuses the same instances. modelClass must declare a
 * matching public constructor, or getConstructor throws NoSuchMethodException.
 */
package app.carselection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import dagger.internal.DoubleCheck
import app.di.AppComponent
import factories.AddUpcomingTripReminderUseCaseFactory
import factories.UParametersModule
import factories.UParametersRouterFactory
import javax.inject.Provider
import modules.ReminderModule
import preferences.AppSettings as PreferenceManager
import providers.ContextModuleFactory
import reminders.AddUpcomingTripReminderUseCase
import reminders.CalculateTimePickerValuesUseCase
import app.carselection.routing.CarSelectionRouter
import tariffs.SelectTariffUseCase
import timepicker.CalculateTimePickerValuesUseCaseFactory
import pelrorel.tariffs.PelroRelRouter
import usecases.SelectNumberOfPassengersUseCase

/**
 * Builds one of three view models, chosen by [kind]:
 * 0 - number of passengers, 1 - trip reminder, 2 - tariff selection.
 */
class ViewModelFactory : ViewModelProvider.NewInstanceFactory {
    /**
     * Map constructor 0, no-argument 1, list 2; create treats any value other than 0 or 1 like 2.
     */
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor(initialNumberOfPassengers: Map<PassengerType, NumberOfPassengers>) : super() {
        kind = 0
        primary = initialNumberOfPassengers
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> {
                val component = (Application.appComponent as AppComponent)
                    .carSelectionComponent() as AppComponent.CarSelectionComponentImpl
                // Overwritten on every create call, so for kinds 0 and 2 these slots hold the
                // dependencies of the latest view model.
                secondary = component.carSelectionRouterProvider.get() as CarSelectionRouter
                tertiary = component.appComponent.selectNumberOfPassengersUseCaseProvider.get()
                        as SelectNumberOfPassengersUseCase
                // Matches CarSelectionViewModel's parameter order: router, use case, passenger
                // map.
                val constructor = modelClass.getConstructor(
                    CarSelectionRouter::class.java,
                    SelectNumberOfPassengersUseCase::class.java,
                    Map::class.java
                )
                constructor.newInstance(
                    secondary as CarSelectionRouter,
                    tertiary as SelectNumberOfPassengersUseCase,
                    primary as Map<*, *>
                )
            }
            // Arguments are passed as primary, tertiary, secondary, so they line up with the
            // constructor's use case, settings, time picker order.
            1 -> try {
                val constructor = modelClass.getConstructor(
                    AddUpcomingTripReminderUseCase::class.java,
                    PreferenceManager::class.java,
                    CalculateTimePickerValuesUseCase::class.java
                )
                constructor.newInstance(
                    primary as AddUpcomingTripReminderUseCase,
                    tertiary as PreferenceManager,
                    secondary as CalculateTimePickerValuesUseCase
                )
            } catch (e: InstantiationException) {
                // Only these two reflection failures are rethrown with a message naming
                // modelClass; other failures, and all those in kinds 0 and 2, propagate unchanged.
                throw InstantiationException("Cannot create an instance of $modelClass")
            } catch (e: IllegalAccessException) {
                throw IllegalAccessException("Cannot create an instance of $modelClass")
            }
            else -> {
                val appComponent = (Application.appComponent as AppComponent)
                val module = UParametersModule(7)
                // The DoubleCheck wrapper is built inside create, so its caching does not carry
                // across create calls.
                val routerProvider = DoubleCheck.provider(UParametersRouterFactory(module, 7))
                secondary = appComponent.selectTariffUseCaseProvider.get() as SelectTariffUseCase
                tertiary = routerProvider.get() as PelroRelRouter
                val constructor = modelClass.getConstructor(
                    List::class.java,
                    SelectTariffUseCase::class.java,
                    PelroRelRouter::class.java
                )
                constructor.newInstance(
                    primary as List<*>,
                    secondary as SelectTariffUseCase,
                    tertiary as PelroRelRouter
                )
            }
        }
    }

    constructor(list: List<*>) : super() {
        kind = 2
        primary = list
    }

    /**
     * Reads Application.appComponent when the factory is built, not when create runs.
     */
    constructor() : super() {
        kind = 1
        val appComponent = (Application.appComponent as AppComponent)
        val module = ReminderModule(6)
        val contextProvider: Provider<Context> = appComponent.contextProvider
        val contextDependencyProvider = DoubleCheck.provider(ContextModuleFactory(module, contextProvider, 5))
        val addReminderProvider =
            DoubleCheck.provider(AddUpcomingTripReminderUseCaseFactory(module, contextDependencyProvider, 6))
        val timePickerProvider = DoubleCheck.provider(CalculateTimePickerValuesUseCaseFactory(module, 0))
        // create's kind 1 branch relies on this layout: use case in primary, time picker in
        // secondary, settings in tertiary.
        primary = addReminderProvider.get() as AddUpcomingTripReminderUseCase
        secondary = timePickerProvider.get() as CalculateTimePickerValuesUseCase
        tertiary = appComponent.appSettingsProvider.get() as PreferenceManager
    }
}
