/*
 * Each create call builds a new TripParametersViewModel without reading modelClass; the
 * ViewModelProvider keeps it per owner.
 */
package parameters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds [TripParametersViewModel], which needs nothing. */
class TripParametersViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TripParametersViewModel() as T
}
