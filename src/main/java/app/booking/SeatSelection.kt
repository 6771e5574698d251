/*
 * Tracks which free seats of a car form the chosen seat range. Each free-seat string becomes a
 * CarSeat whose name has the letters in seatNamePattern removed. markSelection flags a range as
 * selected when it fits the seated passenger count, and only as in span otherwise.
 * findSelectionBounds and countSelected read that range back.
 */
package app.booking

import app.carseat.CarSeat
import app.carselection.PassengerType
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import seatselection.SeatRangeAdjuster

class SeatSelection(
        val car: Car,
        val numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>,
        val config: SeatRangeAdjuster
) {

    val seatNamePattern = "[МЖСЦ]".toRegex()
    var seatStates: List<CarSeat>
    var selectedIndex = -1

    var passengerCount: Int

    init {
        val seatStates = mutableListOf<CarSeat>()
        for (seatStr in car.freeSeats) {
            val seatName = seatNamePattern.replace(seatStr, "")
            seatStates.add(CarSeat(seatName, seatStr, isInSpan = false, isSelected = false, isAvailable = true))
        }

        this.seatStates = seatStates
        // The passenger count is computed once at construction.
        this.passengerCount = com.google.gson.internal.FragmentUtils.getSeatedPassengers(numberOfPassengersByType)
    }

    fun findSelectionBounds(): Pair<Int, Int> {
        // Both in-span and selected seats count, and when no seat is flagged both ends are -1.
        val start = seatStates.indexOfFirst { it.isInSpan or it.isSelected }
        val end = seatStates.indexOfLast { it.isInSpan or it.isSelected }
        return start to end
    }

    fun markSelection(start: Int, end: Int) {
        // Example: passengerCount 2 and range 3..5 covers 3 seats, so seats 3 to 5 get isInSpan
        // true and isSelected false; every seat outside the range is cleared.
        val maybeError = end - start + 1 > passengerCount
        seatStates.forEachIndexed { i, seat ->
            if (i in start..end) { // selection range
                seat.isInSpan = maybeError
                seat.isSelected = !maybeError
            } else {
                seat.isSelected = false
                seat.isInSpan = false
            }
        }
    }

    fun countSelected(bounds: Pair<Int, Int>): Int {
        // (-1, -1) means nothing is flagged; otherwise bounds (3, 5) give 3 seats.
        return if (bounds.first == -1 && bounds.second == -1) {
            0
        } else {
            1 + bounds.second - bounds.first
        }
    }

}
