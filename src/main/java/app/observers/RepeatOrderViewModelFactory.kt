/*
 * Supplies the order screens' view models to ViewModelProvider. It ignores the requested class and
 * picks the model by its constructor number alone, taking every dependency from the application
 * component when the model is created. Because of the unchecked cast to T, a caller must ask for
 * the class that matches the number.
 */
package app.observers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.carselection.datepicker.DatePickerFactory
import app.domain.orders.UserOrdersLoader
import app.filter.FilterPreferences
import app.ui.listeners.ArchiveFilter
import app.ui.listeners.ArchiveRouter
import app.ui.listeners.ArchiveViewModel
import by.syvetia.railwayclient.Application

/**
 * Builds the view models of the order screens by [kind]: 0 the order details' [RepeatOrderViewModel],
 * 1 the archive filter's [ArchiveViewModel].
 */
class RepeatOrderViewModelFactory(private val kind: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = Application.appComponent
        // Any kind other than 0 falls into this branch, so an unexpected number still yields an
        // ArchiveViewModel.
        return when (kind) {
            0 -> RepeatOrderViewModel(component.ordersComponent().ordersRouterProvider.get())
            else -> {
                val settings = component.appSettings
                // The one FilterPreferences over the settings' prefs goes to both the filter and
                // the loader, so both read the same stored filter.
                val filter = FilterPreferences(settings.prefs)
                ArchiveViewModel(
                    ArchiveRouter(DatePickerFactory()),
                    ArchiveFilter(filter),
                    UserOrdersLoader(component.orderRepositoryProvider.get(),
                        component.unnumberedOrderRepositoryProvider.get(), filter, settings),
                    app.wiring.ClientHolder(app.mapping.OrderRepository2(component.apiProvider.get(), component.databaseProvider.get()))
                )
            }
        } as T
    }
}
