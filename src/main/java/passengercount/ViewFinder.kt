package passengercount

import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers

/** Counting over the passenger counters of an order. */
object ViewFinder {
    /** All passengers and places chosen: the sum of every counter's value. */
    fun countPassengers(numberOfPassengers: Map<PassengerType, UNumberOfPassengers>): Int =
        numberOfPassengers.values.sumOf { it.value }
}
