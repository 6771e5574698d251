/*
 * Turns a minus tap for a passenger type into a DecrementPassengerUpdate, handed to the observe
 * extension of selectedPassengersLiveData.
 */
package app.carselection

import extensions.observe

class DecrementClickListener(private val viewModel: CarSelectionViewModel) : (PassengerType) -> Unit {
    override fun invoke(passengerType: PassengerType) {
        viewModel.selectedPassengersLiveData.observe(DecrementPassengerUpdate(viewModel, passengerType))
    }
}
