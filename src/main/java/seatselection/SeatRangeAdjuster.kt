package seatselection

import app.carselection.PassengerType
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import com.google.gson.internal.FragmentUtils
/**
 * Changes a range only for cars sold in pairs (isSaleOnTwo). Other ranges are returned unchanged.
 */
class SeatRangeAdjuster(
    val car: Car,
    numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>
) {
    val passengerCount: Int = FragmentUtils.getSeatedPassengers(numberOfPassengersByType)

    fun adjustSeatRange(
        range: Pair<Int, Int>
    ): Pair<Int, Int> {
        if (!car.isSaleOnTwo) return range

        val (startInitial, endInitial) = range
        var start = startInitial
        var end = endInitial
        // (-1, -1) means no selection, so its length is 0 and it is returned as is.
        val rangeLength = if (start == -1 && end == -1) 0 else end - start + 1
        if (car.isSaleOnTwo) {
            if (rangeLength == 0) return range

            // Одному пассажиру выбрано одно место, расширяем до пары мест.
            if (passengerCount == 1 && rangeLength == 1) {
                // An even start pairs with the next seat, as (4,4)→(4,5). An odd start pairs with
                // the previous seat, as (5,5)→(4,5).
                if (start % 2 == 0) {
                    end++
                    if (end >= car.freeSeats.size) {
                        // Следующего места нет, оставляем исходный конец.
                        end = start
                    }
                } else {
                    start--
                }
            }
        }

        return start to end
    }

    /** The range as it is sent: widened to a pair of seats where the car sells seats in pairs. */
    fun normalize(range: Pair<Int, Int>): Pair<Int, Int> = adjustSeatRange(range)
}
