/*
 * Orders a trip's passengers so that each child without a place directly follows an adult.
 * PassengerFilter splits the input into three type groups, and only those groups are added. The
 * companion offers a throwing helper and a regex that matches any non-digit character.
 */
package app.timetable

import app.booking.PassengerFilter
import by.syvetia.railwayclient.data.api.dto.numberedorders.TripPassengerDTO

class PassengerListBuilder (private val passengerFilter: PassengerFilter) {

    // Each child without a place follows an adult; the remaining adults and then the children with places come after
    fun interleavePassengers(passengers: List<TripPassengerDTO>): List<TripPassengerDTO> {
        val adults= passengerFilter.filterByPassengerType("ADULT", passengers)
        val childrenWithPlace = passengerFilter.filterByPassengerType("CHILD_WITH_PLACE", passengers)
        val childrenWithoutPlace = passengerFilter.filterByPassengerType("CHILD_WITHOUT_PLACE", passengers)

        val result = mutableListOf<TripPassengerDTO>()

        var index = 0
        // Pairs by index, so there must be at least as many adults as children without places;
        // otherwise adults[index] throws. Example: adults A1, A2, A3, child without place C1 and
        // child with place S1 give A1, C1, A2, A3, S1.
        while (index < childrenWithoutPlace.size) {
            result.add(adults[index])
            result.add(childrenWithoutPlace[index])
            index++
        }
        while(index < adults.size) {
            result.add(adults[index])
            index++
        }
        result.addAll(childrenWithPlace)

        return result
    }

    companion object {
        fun throwMissingPassenger(type: String): Nothing {
            throw IllegalArgumentException("Passengers without $type should have been filtered out")
        }

        val NON_DIGITS_REGEX = "[^0-9]".toRegex()
    }
}
