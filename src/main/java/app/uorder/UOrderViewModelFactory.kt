/*
 * Builds the order view model by reflection after field injection fills in its two dependencies.
 */
package app.uorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.Application
import javax.inject.Inject
import tariffs.TariffDispatcher

class UOrderViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Inject
    lateinit var selectTariffUseCase: TariffDispatcher

    @Inject
    lateinit var uOrderRouter: UOrderRouter

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Injection must run before the lateinit fields are read, or reading them throws.
        // getConstructor throws NoSuchMethodException for a class without a (TariffDispatcher,
        // UOrderRouter) constructor.
        Application.appComponent.inject(this)
        return modelClass.getConstructor(
            TariffDispatcher::class.java,
            UOrderRouter::class.java
        ).newInstance(selectTariffUseCase, uOrderRouter)
    }

}
