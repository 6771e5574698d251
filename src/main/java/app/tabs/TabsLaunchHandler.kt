/*
 * Takes a launch bundle and passes its car selection to the activity's car-selection view model;
 * CarBundleReader reads the selection and ViewModelBundlerCallback applies it.
 */
package app.tabs

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.selvodor.CarSelection
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import carselection.CarBundleReader
import carselection.CarSelectionViewModel
import carselection.CarSelectionViewModelFactory
import carselection.ViewModelBundlerCallback

class TabsLaunchHandler(val activity: TabsActivity) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {

        // Uses the activity's ViewModelStore, so repeated calls share one view model that survives
        // configuration changes.
        val viewModel = ViewModelProvider(activity.viewModelStore, CarSelectionViewModelFactory())
            .get(CarSelectionViewModel::class.java)

        ViewModelBundlerCallback(viewModel).invoke(
            CarSelection(bundle, CarBundleReader(), null)
        )

    }

}
