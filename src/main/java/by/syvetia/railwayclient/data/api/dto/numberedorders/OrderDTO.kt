package by.syvetia.railwayclient.data.api.dto.numberedorders

import app.model2.SeatLevel
import app.status.PaymentStatus
import rg.b_2
import java.math.BigDecimal
import java.util.Date

/**
 * Equality and hashCode cover every constructor property, tickets and jwtToken included, so two
 * orders with the same id can differ. Amounts are BigDecimal, whose equals also checks scale: cost
 * 1.0 and 1.00 make orders unequal, so compare amounts with compareTo. createTime, orderingTime
 * and returnTime are Date, while updateTime and returnStopTime stay String.
 */
data class OrderDTO(
    @b_2("addSign") val addSign: String?,
    @b_2("arrivalInfo") val arrivalInfo: EndStationInfoDTO,
    @b_2("basketId") val basketId: String,
    @b_2("cost") val cost: BigDecimal,
    @b_2("costEuro") val costEuro: BigDecimal?,
    @b_2("createTime") val createTime: Date,
    @b_2("currencyCode") val currencyCode: String,
    @b_2("departureInfo") val departureInfo: EndStationInfoDTO,
    @b_2("directionType") val directionType: String?,
    @b_2("expressNum") val expressNum: String?,
    @b_2("expressThereNum") val expressThereNum: String?,
    @b_2("globalPrice") val globalPrice: Boolean,
    @b_2("id") val id: Long,
    @b_2("jwtToken") val jwtToken: String?,
    @b_2("onlineReturnAllowed") val onlineReturnAllowed: Boolean,
    @b_2("orderCarriage") val orderCarriage: OrderCarriageDTO,
    @b_2("orderPaymentDetail") val orderPaymentDetail: OrderPaymentDetailDTO,
    @b_2("orderRegType") val orderRegType: String,
    @b_2("orderRegistration") val orderRegistration: OrderRegistrationDTO,
    @b_2("orderReturnType") val orderReturnType: String,
    @b_2("orderSeatDetail") val orderSeatDetail: OrderSeatDetailDTO,
    @b_2("orderingTime") val orderingTime: Date,
    @b_2("returnAllowed") val returnAllowed: Boolean,
    @b_2("returnStopTime") val returnStopTime: String?,
    @b_2("returnAmount") val returnAmount: BigDecimal?,
    @b_2("returnTime") val returnTime: Date?,
    @b_2("seatCount") val seatCount: Int,
    @b_2("status") val status: PaymentStatus,
    @b_2("tickets") val tickets: List<TicketDTO>,
    @b_2("timeDesc") val timeDesc: String?,
    @b_2("trainType") val trainType: String?,
    @b_2("tripClass") val tripClass: String?,
    @b_2("updateTime") val updateTime: String ,
    @b_2("trainLine") val trainLine: SeatLevel?,
    @b_2("trainTitle") val trainTitle: String?,
)
