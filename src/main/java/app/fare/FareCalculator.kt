package app.fare

import app.carselection.PassengerType
import builtins.loader.MapCapacity
import by.syvetia.railwayclient.data.api.dto.carriages.SeatCoordinateDTO
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import com.google.gson.internal.FragmentUtils
import java.math.BigDecimal

class FareCalculator : MapCapacity() {

    /**
     * Sums the tariffs of the seats taken by the passengers from [startIndex] to [endIndex]
     * and, when [isBeddingIncluded], adds the bedding price for the passengers.
     * */
    @Throws(IllegalArgumentException::class)
    fun calculateTotalPrice(
        startIndex: Int,
        endIndex: Int,
        seats: List<SeatCoordinateDTO>,
        car: Car,
        passengers: Map<PassengerType, NumberOfPassengers>,
        isBeddingIncluded: Boolean,
    ): BigDecimal {
        val freeSeats = getSeatNumbers(car.freeSeats)
        var totalSeatPrice = BigDecimal(0)
        // Inclusive range: passenger i takes the i-th free seat, so startIndex 0 and endIndex 2
        // price the first three free seats.
        for (currentPassengerIndex in startIndex..endIndex) {
            val freeSeatNumber = freeSeats[currentPassengerIndex]
            // A free seat with no tariff entry fails the whole calculation instead of counting as
            // zero.
            val seatPrice =
                seats.firstOrNull { it.no == freeSeatNumber }?.tariff
                    ?: throw IllegalArgumentException("Seat prices are not valid")
            totalSeatPrice += seatPrice
        }

        // A missing bedding price only fails when bedding is requested.
        return if (isBeddingIncluded) {
            val beddingPrice =
                car.beddingPrice ?: throw IllegalArgumentException("Bedding price is null")
            val seatedPassengers = FragmentUtils.getSeatedPassengers(passengers)
            // For example, bedding 5 for 2 passengers adds 10.
            val beddingPriceTotal = beddingPrice * seatedPassengers.toBigDecimal()
            totalSeatPrice + beddingPriceTotal
        } else {
            totalSeatPrice
        }
    }

    /**
     * The free seats' numbers as the seat tariffs name them: without gender letters and leading
     * zeros ("007М" gives "7").
     */
    fun getSeatNumbers(freeSeats: List<String>): List<String> =
        freeSeats.map { it.replace("[МЖСЦ]".toRegex(), "").trimStart('0') }
}
