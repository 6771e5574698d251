/*
 * Holds the session and passenger counts for passenger selection; for a booked car the selector is
 * both hidden and disabled.
 */
package carriage

import app.carselection.PassengerType
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import app.timetable.SeatsParser as TimetableSearchSessionData

class PassengerSelectionState(
    val session: TimetableSearchSessionData?,
    val numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>,
    isBookedCar: Boolean
) {
    val isVisible = !isBookedCar
    val isEnabled = !isBookedCar
}
