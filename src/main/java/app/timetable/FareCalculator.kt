/*
 * Prices one UOrder against a tariff by choosing a per-ticket price from the passenger type and
 * multiplying it by the order's trip count. The result is a FareBreakdown holding the tariff's
 * full price, the ticket price and the total.
 */
package app.timetable

import app.passengers2.UOrder
import app.passengers3.PassengerType
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff

class FareCalculator(
    private val baggage: BaggagePriceResolver,
    private val fareRules: ParametersConverter,
) {

    fun calculate(tariff: Tariff, uOrder: UOrder): FareBreakdown {
        val fullPrice= tariff.price

        val ticketPrice = when (uOrder.passengerType) {
            PassengerType.ADULT -> fullPrice
            PassengerType.FREE ->  BaggagePriceResolver.zero
            PassengerType.PREFERENTIAL -> uOrder.privilege?.price
                ?: throw IllegalArgumentException("Privilege must have been selected")

            // Baggage orders look up the tariff's baggage entries with ids 1, 2 and 3, so a tariff
            // lacking that id makes getBaggagePrice throw.
            PassengerType.HAND_LUGGAGE -> baggage.getBaggagePrice(tariff, 1)
            PassengerType.BICYCLE -> baggage.getBaggagePrice(tariff, 2)
            PassengerType.ANIMALS -> baggage.getBaggagePrice(tariff, 3)
        }

        // For example, a ticket price of 2.50 with tripsCount 4 gives a cost of 10.00.
        val cost = ticketPrice.multiply(uOrder.tripsCount.toBigDecimal())

        return FareBreakdown(fullPrice, ticketPrice, cost)
    }

}
