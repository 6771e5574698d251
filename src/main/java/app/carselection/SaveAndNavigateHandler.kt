/*
 * Commits a selection to passengersLiveData and then asks the car selection router to navigate
 * back from the given activity. The value is stored before navigation starts.
 */
package app.carselection

import android.app.Activity
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers

class SaveAndNavigateHandler(
    private val viewModel: CarSelectionViewModel,
    private val activity: Activity
) : (Map<PassengerType, NumberOfPassengers>) -> Unit {
    override fun invoke(selection: Map<PassengerType, NumberOfPassengers>) {
        viewModel.passengersLiveData.value = selection
        viewModel.carSelectionRouter.navigateBack(activity)
    }
}
