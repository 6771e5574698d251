package counting

import app.counting.countOf
import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers

/** Counts of the chosen unnumbered-ticket passengers, as the Java click dispatchers read them. */
object PassengerCounter {

    /** The adults chosen; 0 when the map has no entry for them. */
    @JvmStatic
    fun countAdults(numberOfPassengersByType: Map<PassengerType, UNumberOfPassengers>): Int =
        numberOfPassengersByType.countOf(PassengerType.ADULT)

    /** The children travelling free, without a seat of their own ([PassengerType.FREE]). */
    @JvmStatic
    fun countChildrenWithoutSeat(numberOfPassengersByType: Map<PassengerType, UNumberOfPassengers>): Int =
        numberOfPassengersByType.countOf(PassengerType.FREE)
}
