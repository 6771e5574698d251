/*
 * Builds an OrdersViewModel from the orders component's settings, token registrar, router and
 * network monitor.
 */
package app.observers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.Application

/** Builds [OrdersViewModel] from the app component's orders objects. */
class OrdersViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is not read, so the result is always an OrdersViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = Application.appComponent.ordersComponent()
        // Each call wraps the monitor in a new OrdersConnectionState.
        return OrdersViewModel(
            component.appComponent.appSettings,
            component.verifyTokenUseCaseProvider.get(),
            component.ordersRouterProvider.get(),
            OrdersConnectionState(component.appComponent.monitorProvider.get())
        ) as T
    }
}
