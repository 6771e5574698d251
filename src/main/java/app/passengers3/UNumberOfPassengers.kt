package app.passengers3

import app.counterstate.PassengerIncrementState

/**
 * value is shown as the count. The two states decide whether the minus and plus buttons are
 * active.
 */
data class UNumberOfPassengers(
   val value: Int,
   val decrementState: PassengerIncrementState,
   val incrementState: PassengerIncrementState,
   val isVisible: Boolean,
) {
   /** Whether the counter is shown, as the counter actions name it. */
   val visible: Boolean get() = isVisible
}
