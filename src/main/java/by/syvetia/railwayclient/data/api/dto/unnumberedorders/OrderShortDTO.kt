package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import app.model2.PassengerCategory
import app.model2.SeatLevel
import app.types2.SearchCategory
import app.status.PaymentStatus
import rg.b_2
import java.math.BigDecimal
import java.util.Date

/**
 * Short summary of an order. Three property names differ from their annotation values:
 * unnumberedType is tagged "orderType", tariffType is tagged "ticketType" and trainLine is tagged
 * "trainLine". Keep the annotation strings when renaming properties. Ids, codes, prices, counts,
 * status and create/ordering times are non-nullable.
 */
data class OrderShortDTO(
    @b_2(value = "activatedTripCount") val activatedTripCount: Int,
    @b_2(value = "activationStartTime") val activationStartTime: Date?,
    @b_2(value = "activationTime") val activationTime: String?,
    @b_2(value = "arrStationCode") val arrStationCode: String,
    @b_2(value = "basketId") val basketId: String?,
    @b_2(value = "cost") val cost: BigDecimal,
    @b_2(value = "createTime") val createTime: Date,
    @b_2(value = "depStationCode") val depStationCode: String,
    @b_2(value = "departureDate") val departureDate: Date?,
    @b_2(value = "departureTime") val departureTime: String?,
    @b_2(value = "directionType") val directionType: String?,
    @b_2(value = "etsNum") val etsNum: String,
    @b_2(value = "etsTicketNum") val etsTicketNum: String?,
    @b_2(value = "id") val id: Long,
    @b_2(value = "ticketId") val ticketId: Long?,
    @b_2(value = "orderType") val unnumberedType: SearchCategory,
    @b_2(value = "orderingTime") val orderingTime: Date,
    @b_2(value = "status") val status: PaymentStatus,
    @b_2(value = "ticketPrice") val ticketPrice: BigDecimal,
    @b_2(value = "ticketType") val tariffType: PassengerCategory,
    @b_2(value = "train") val train: String?,
    @b_2(value = "trainLine") val trainLine: SeatLevel?,
    @b_2(value = "trainTitle") val trainTitle: String?,
    @b_2(value = "tripCount") val tripCount: Int
)
