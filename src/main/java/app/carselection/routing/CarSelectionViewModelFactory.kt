/*
 * Creates CarSelectionViewModel by reflection. Each create call asks the application's
 * AppComponent for a fresh auth component and takes a CarSelectionRouter and a PushTokenRegistrar
 * from its providers. It then invokes the requested class's constructor with them and the stored
 * carIndex.
 */
package app.carselection.routing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.presentation.PushTokenRegistrar
import by.syvetia.railwayclient.Application

class CarSelectionViewModelFactory(private val carIndex: Int) : ViewModelProvider.NewInstanceFactory() {

    private lateinit var verifyTokenUseCase: PushTokenRegistrar
    private lateinit var carSelectionRouter: CarSelectionRouter

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both casts throw ClassCastException if the components are not these concrete types.
        val appComponent = Application.appComponent as AppComponent
        val searchComponent = appComponent.createAuthComponent() as AppComponent.AuthComponentImpl
        carSelectionRouter = searchComponent.carSelectionRouterProvider.get()
        verifyTokenUseCase = searchComponent.appComponent.verifyTokenUseCaseProvider.get()
        // The requested class needs a public constructor taking exactly (CarSelectionRouter,
        // PushTokenRegistrar, Int); Int::class.java is primitive int, which matches a non-null
        // Kotlin Int parameter, and any other signature makes getConstructor throw
        // NoSuchMethodException.
        return modelClass.getConstructor(
            CarSelectionRouter::class.java,
            PushTokenRegistrar::class.java,
            Int::class.java,

        ).newInstance(carSelectionRouter,
            verifyTokenUseCase,
            carIndex)
    }

}
