/*
 * Lowers the count of one passenger type by one and sends the recalculated counts back through the
 * view model's change receiver. The incoming map is copied first, so the caller's map is left as
 * it was.
 */
package app.passengers2

import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers
import app.types2.UOrderType

class DecrementPassengerAction(
    private val viewModel: PassengersViewModel,
    private val passengerType: PassengerType,
    private val orderType: UOrderType
) : (Map<PassengerType, UNumberOfPassengers>) -> Unit {
    override fun invoke(numberOfPassengersByTypeBuffer: Map<PassengerType, UNumberOfPassengers>) {
        val useCase = viewModel.selectNumberOfPassengersUseCase
        val numberOfPassengersByType = numberOfPassengersByTypeBuffer.toMutableMap()
        val receiver = viewModel.onNumberOfPassengersByTypeChanged
        // If the type is missing from the map, nothing is recalculated or sent. The value is
        // lowered with no bound here, and the two states and visibility are carried over
        // unchanged.
        val current = numberOfPassengersByType[passengerType]
        if (current != null) {
            numberOfPassengersByType[passengerType] = UNumberOfPassengers(
                current.value - 1,
                current.incrementState,
                current.decrementState,
                current.visible
            )
            receiver.invoke(useCase.recalculate(numberOfPassengersByType, orderType))
        }
    }
}
