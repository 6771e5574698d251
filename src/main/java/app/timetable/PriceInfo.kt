/*
 * Groups three BigDecimal amounts: full price, ticket price and cost.
 */
package app.timetable

import java.math.BigDecimal

data class PriceInfo(
    val fullPrice: BigDecimal,
    val ticketPrice: BigDecimal,
    val cost: BigDecimal
)
