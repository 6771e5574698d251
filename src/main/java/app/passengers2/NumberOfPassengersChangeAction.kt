/*
 * Stores new passenger counts in the view model's buffer, and first clears the count error when
 * the total rises from zero.
 */
package app.passengers2

import app.counting.countAll
import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers

class NumberOfPassengersChangeAction(
    private val viewModel: PassengersViewModel,
    private val numberOfPassengersByType: Map<PassengerType, UNumberOfPassengers>
) : (Map<PassengerType, UNumberOfPassengers>) -> Unit {
    override fun invoke(oldValue: Map<PassengerType, UNumberOfPassengers>) {
        // Example: old total 0 and new total 2 clears the error; old 1 and new 0 leaves it alone.
        if (oldValue.countAll() == 0 && numberOfPassengersByType.countAll() != 0) {
            viewModel.passengersCountErrorEvent.value = null
        }
        viewModel.numberOfPassengersByTypeBuffer.value = numberOfPassengersByType
    }
}
