/*
 * Keeps the selected car index for the car-selection screen. On creation it registers the
 * session's primary push token through PushTokenRegistrar, with empty callbacks.
 */
package app.carselection.routing

import androidx.lifecycle.ViewModel
import app.livedata.observe
import app.presentation.PushTokenRegistrar

class CarSelectionViewModel(
    private val carSelectionRouter: CarSelectionRouter,
    private val verifyTokenUseCase: PushTokenRegistrar,
    private var carIndex: Int
) :
    ViewModel() {

    init {
        // Verify the token when the view model is created
        observe(verifyTokenUseCase.registerToken(
            verifyTokenUseCase.session.getPrimaryToken(), {}
        )) {}
    }

    fun getCarIndex(): Int {
        return carIndex
    }

    fun setCarIndex(position: Int) {
        // The index is stored as given, with no range check against the number of cars.
        carIndex = position
    }

}
