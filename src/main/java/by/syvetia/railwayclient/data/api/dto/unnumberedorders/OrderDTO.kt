/*
 * Describes one order as Gson reads it from JSON: its stations, train, prices, passenger, tickets
 * and an optional nested activation record. Gson fills the properties by reflection rather than
 * through the constructor, so Kotlin's non-null types are not checked while parsing. Two domain
 * enums are imported under aliases, so PassengerCategory and SeatLevel here mean TariffType and
 * TrainLine.
 */
package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory
import by.syvetia.railwayclient.domain.enums.orders.TrainLine as SeatLevel
import app.status.PaymentStatus
import app.types2.SearchCategory

import java.math.BigDecimal
import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings bind the JSON, so orderType lands in unnumberedType and ticketType in
 * tariffType. Property names can change freely, but the key strings must match the payload. cost
 * and ticketPrice are BigDecimal, which keeps the exact decimal digits that the payload sends.
 */
data class OrderDTO(
    @SerializedName("activatedTripCount")
    val activatedTripCount: Int,
    @SerializedName("arrStationCode")
    val arrStationCode: String,
    @SerializedName("baggageType")
    val baggageType: String?,
    @SerializedName("basketId")
    val basketId: String?,
    @SerializedName("cost")
    val cost: BigDecimal,
    @SerializedName("createTime")
    val createTime: Date,
    @SerializedName("depStationCode")
    val depStationCode: String,
    @SerializedName("departureDate")
    val departureDate: Date?,
    @SerializedName("departureTime")
    val departureTime: String?,
    @SerializedName("directionType")
    val directionType: String?,
    @SerializedName("etsNum")
    val etsNum: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("jwtToken")
    val jwtToken: String?,
    @SerializedName("orderActivation")
    val orderActivation: OrderActivationDTO?,
    @SerializedName("orderPaymentDetail")
    val orderPaymentDetail: OrderPaymentDetailDTO?,
    @SerializedName("orderType")
    val unnumberedType: SearchCategory,
    @SerializedName("orderingTime")
    val orderingTime: Date,
    @SerializedName("passenger")
    val passenger: PassengerResponseDTO,
    @SerializedName("privilegeType")
    val privilegeType: String?,
    @SerializedName("routeId")
    val routeId: String,
    @SerializedName("status")
    val status: PaymentStatus,
    @SerializedName("ticketPrice")
    val ticketPrice: BigDecimal,
    @SerializedName("ticketType")
    val tariffType: PassengerCategory,
    @SerializedName("tickets")
    val tickets: List<TicketDTO>,
    @SerializedName("train")
    val train: String,
    @SerializedName("trainLine")
    val trainLine: SeatLevel,
    @SerializedName("trainTitle")
    val trainTitle: String?,
    @SerializedName("tripCount")
    val tripCount: Int,
    @SerializedName("updateTime")
    val updateTime: Date
)
