/*
 * Holds the input for orders across directions: the car selection, the passengers, registration
 * choices keyed by Direction and bedding held in a DirectionCounts.
 */
package app.railway.model

import app.fare.PassengerData
import app.selvodor.CarSelectionData
import carselection.Direction
import directions.DirectionCounts

data class OrdersData(
    val bundler: CarSelectionData,
    val passengersData: List<PassengerData>,
    val registrationNeededByDirection: Map<Direction, Boolean>,
    val beddingNeededByDirection: DirectionCounts,
)
