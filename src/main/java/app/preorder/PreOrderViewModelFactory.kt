/*
 * Builds view models by reflection, through a constructor that takes the car selection and a
 * pre-order options provider. Each create call fetches a fresh provider from the application
 * component.
 */
package app.preorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.booking.PreOrderOptionsProvider
import app.di.AppComponent
import app.selvodor.CarSelectionData
import by.syvetia.railwayclient.Application

internal class PreOrderViewModelFactory(private val bundleReader: CarSelectionData) :
        ViewModelProvider.NewInstanceFactory() {

    private lateinit var getPreOrderInfoUseCase: PreOrderOptionsProvider

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        getPreOrderInfoUseCase = (Application.appComponent as AppComponent).createGetPreOrderInfoUseCase()

        // A requested class without exactly this two-argument public constructor makes
        // getConstructor throw NoSuchMethodException.
        return modelClass.getConstructor(
                CarSelectionData::class.java,
                PreOrderOptionsProvider::class.java
        )
                .newInstance(
                        bundleReader,
                        getPreOrderInfoUseCase
                )
    }
}
