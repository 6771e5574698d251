/*
 * Stores a new passenger selection in selectedPassengersLiveData. First, it fires
 * zeroPassengersEvent with a null value when the map it is handed has no children but the new
 * selection does. The event fires only on that transition, never when children were already
 * present.
 */
package app.carselection

import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers

class SelectionChangeHandler(
    private val viewModel: CarSelectionViewModel,
    private val selection: Map<PassengerType, NumberOfPassengers>
) : (Map<PassengerType, NumberOfPassengers>) -> Unit {

    override fun invoke(oldValue: Map<PassengerType, NumberOfPassengers>) {
        if (!viewModel.hasChildren(oldValue) && viewModel.hasChildren(selection)) {
            viewModel.zeroPassengersEvent.value = null
        }
        viewModel.selectedPassengersLiveData.value = selection
    }
}
