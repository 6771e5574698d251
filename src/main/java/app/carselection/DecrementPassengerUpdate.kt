/*
 * Lowers one passenger type's count by one in a copy of the map it is given. It runs the whole
 * copy through applyRestrictions and passes the result to the view model's onPassengersChanged, so
 * the input map itself is not modified.
 */
package app.carselection

import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers

class DecrementPassengerUpdate(
    private val viewModel: CarSelectionViewModel,
    private val passengerType: PassengerType
) : (Map<PassengerType, NumberOfPassengers>) -> Unit {
    override fun invoke(numberOfPassengersByTypeBuffer: Map<PassengerType, NumberOfPassengers>) {
        val useCase = viewModel.selectNumberOfPassengersUseCase
        val buffer = numberOfPassengersByTypeBuffer.toMutableMap()
        val receiver = viewModel.onPassengersChanged
        val passengers = buffer[passengerType]
        // A type absent from the map is ignored, so no restrictions run and nothing is passed on.
        if (passengers != null) {
            // Only value changes here, e.g. 2 becomes 1, and the enable flags are copied
            // unchanged; the map passed on carries whatever applyRestrictions returns.
            buffer[passengerType] = NumberOfPassengers(
                passengers.value - 1,
                passengers.isValueDecEnabled,
                passengers.isValueIncEnabled,
                passengers.isAvailable
            )
            receiver(useCase.applyRestrictions(buffer))
        }
    }
}
