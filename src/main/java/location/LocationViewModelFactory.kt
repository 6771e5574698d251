/*
 * Builds LocationViewModel for a ViewModelProvider from the application component's tracker,
 * nearest-station locator and permission providers, whatever class is requested.
 */
package location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.Application

/** Builds [LocationViewModel] from the app component. */
class LocationViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast to T is unchecked, so asking for another class fails only where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = Application.appComponent
        return LocationViewModel(
            component.locationTrackerProvider.get(),
            component.nearestStationLocatorProvider.get(),
            component.permissionsManagerProvider.get()
        ) as T
    }
}
