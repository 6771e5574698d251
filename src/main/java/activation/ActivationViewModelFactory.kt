package activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.carselection.datepicker.DatePickerFactory
import app.domain.orders.UpcomingOrdersDependencies
import app.domain.orders.UserOrdersHolder
import app.mapping.SettingsRepository
import by.syvetia.railwayclient.Application

/**
 * Builds the trip activation view model: the days a ticket can be activated for, the activation
 * screens' router, the unnumbered orders (activation requests) and the timetable of the route.
 */
class ActivationViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = Application.appComponent
        val settings = SettingsRepository(component.databaseProvider.get())
        return ActivationViewModel(
            settings.orderTypesCount,
            ActivationRequest(DatePickerFactory(), settings),
            UserOrdersHolder(component.unnumberedOrderRepositoryProvider.get()),
            UpcomingOrdersDependencies(component.routeRepositoryProvider.get(), settings, component.appSettings)
        ) as T
    }
}
