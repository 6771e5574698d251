package app.basket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import by.syvetia.railwayclient.Application

/** Builds the basket view model from the app's component: context, basket service and analytics. */
class BasketViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = Application.appComponent as AppComponent
        return BasketViewModel(
                component.contextProvider.get(),
                component.basketServiceProvider.get(),
                component.analyticsTracker
        ) as T
    }
}
