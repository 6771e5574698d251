package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import app.model2.PassengerCategory
import app.model2.SeatLevel
import app.status.PaymentStatus
import app.types2.SearchCategory

import java.math.BigDecimal
import java.util.Date

import rg.b_2

/**
 * Two properties differ from their b_2 names: unnumberedType is tagged "orderType" and tariffType
 * "ticketType", so renaming either property leaves its b_2 name unchanged. Cost, ticketPrice,
 * tickets and both trip counts are non-null, while orderActivation, orderPaymentDetail,
 * departureDate and jwtToken may be null and must be checked before use.
 */
data class OrderDTO(
    @b_2("activatedTripCount")
    val activatedTripCount: Int,
    @b_2("arrStationCode")
    val arrStationCode: String,
    @b_2("baggageType")
    val baggageType: String?,
    @b_2("basketId")
    val basketId: String?,
    @b_2("cost")
    val cost: BigDecimal,
    @b_2("createTime")
    val createTime: Date,
    @b_2("depStationCode")
    val depStationCode: String,
    @b_2("departureDate")
    val departureDate: Date?,
    @b_2("departureTime")
    val departureTime: String?,
    @b_2("directionType")
    val directionType: String?,
    @b_2("etsNum")
    val etsNum: String,
    @b_2("id")
    val id: Long,
    @b_2("jwtToken")
    val jwtToken: String?,
    @b_2("orderActivation")
    val orderActivation: OrderActivationDTO?,
    @b_2("orderPaymentDetail")
    val orderPaymentDetail: OrderPaymentDetailDTO?,
    @b_2("orderType")
    val unnumberedType: SearchCategory,
    @b_2("orderingTime")
    val orderingTime: Date,
    @b_2("passenger")
    val passenger: PassengerResponseDTO,
    @b_2("privilegeType")
    val privilegeType: String?,
    @b_2("routeId")
    val routeId: String,
    @b_2("status")
    val status: PaymentStatus,
    @b_2("ticketPrice")
    val ticketPrice: BigDecimal,
    @b_2("ticketType")
    val tariffType: PassengerCategory,
    @b_2("tickets")
    val tickets: List<TicketDTO>,
    @b_2("train")
    val train: String,
    @b_2("trainLine")
    val trainLine: SeatLevel,
    @b_2("trainTitle")
    val trainTitle: String?,
    @b_2("tripCount")
    val tripCount: Int,
    @b_2("updateTime")
    val updateTime: Date
)
