package app.counting

import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers

/** The count chosen for [type]; 0 when the map has no entry for it. */
fun Map<PassengerType, UNumberOfPassengers>.countOf(type: PassengerType): Int = this[type]?.value ?: 0

/**
 * The count of free-ticket children ([PassengerType.FREE]): the passenger view model turns it into
 * CHILD_FREE entries and shows the count notice when it leaves zero.
 */
fun Map<PassengerType, UNumberOfPassengers>.countAll(): Int = countOf(PassengerType.FREE)

/** The count of preferential passengers. */
fun Map<PassengerType, UNumberOfPassengers>.preferentialCount(): Int = countOf(PassengerType.PREFERENTIAL)

/** The count of baggage places: hand luggage, bicycles and animals together. */
fun Map<PassengerType, UNumberOfPassengers>.baggageCount(): Int =
    countOf(PassengerType.HAND_LUGGAGE) + countOf(PassengerType.BICYCLE) + countOf(PassengerType.ANIMALS)
