package app.timetable

import app.passengers2.UOrder
import app.passengers3.PassengerType
import java.math.BigDecimal

/**
 * The price of one order: the tariff's [fullPrice], the [ticketPrice] of the passenger's fare and
 * the order's [price] (the ticket price times the trips).
 */
data class FareBreakdown(
    val fullPrice: BigDecimal,
    val ticketPrice: BigDecimal,
    val price: BigDecimal,
)

/** The passenger type of the order, as the fare calculator reads it. */
val UOrder.passengerType: PassengerType get() = uPassengerType
