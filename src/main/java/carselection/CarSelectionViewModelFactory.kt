/*
 * Builds CarSelectionViewModel by reflection, taking its PassengerCountAdjuster from the
 * application DI component.
 */
package carselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.Application
import app.di.AppComponent
import app.pricing.PassengerCountAdjuster

@Suppress("UNCHECKED_CAST")
class CarSelectionViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    /**
     * Assigned in create before use, so reading it before the first create throws.
     */
    lateinit var selectNumberOfPassengersUseCase: PassengerCountAdjuster

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Taken from the application's DI component on each call
        selectNumberOfPassengersUseCase =
            ((Application.appComponent as AppComponent).carSelectionComponent() as AppComponent.CarSelectionComponentImpl)
                .appComponent.passengerCountAdjusterProvider.get()
        // Needs a public constructor taking exactly one PassengerCountAdjuster; a modelClass
        // without one makes getConstructor throw NoSuchMethodException.
        return modelClass.getConstructor(
            PassengerCountAdjuster::class.java

        ).newInstance(
            selectNumberOfPassengersUseCase

        )
    }
}
