package app.extensions

import app.counting.countOf
import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers

/** Whether passengers of a type are chosen at all. */
class PassengersSelectionState(val isSelected: Boolean)

/** The passengers of [type] among chosen counts: how many, and whether any ([state]). */
class PassengersOfType(val type: PassengerType, val count: Int) {
    val state: PassengersSelectionState get() = PassengersSelectionState(count > 0)
}

/** The passengers of [type] in [numberOfPassengersByType]. */
fun passengersOf(numberOfPassengersByType: Map<PassengerType, UNumberOfPassengers>, type: PassengerType) =
    PassengersOfType(type, numberOfPassengersByType.countOf(type))
