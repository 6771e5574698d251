/*
 * Turns a plus tap for a passenger type into an IncrementPassengerUpdate, handed to the observe
 * extension of selectedPassengersLiveData.
 */
package app.carselection

import extensions.observe

class IncrementClickListener(private val viewModel: CarSelectionViewModel) : (PassengerType) -> Unit {
    override fun invoke(passengerType: PassengerType) {
        viewModel.selectedPassengersLiveData.observe(IncrementPassengerUpdate(viewModel, passengerType))
    }
}
