package app.mapping2

import app.fare.PassengerData

/** Prepares the passenger rows of a numbered order for sending and checks them. */
class PassengersDataUseCase {
    /** The rows in passenger-number order, as the request lists them. */
    operator fun invoke(passengers: List<PassengerData>): List<PassengerData> = passengers.sortedBy { it.passengerNumber }

    fun checkPassengers(passengers: List<PassengerData>): PassengersCheck =
        if (passengers.isNotEmpty() && passengers.all { it.passenger != null }) PassengersCheck.Ready else PassengersCheck.NotReady
}
