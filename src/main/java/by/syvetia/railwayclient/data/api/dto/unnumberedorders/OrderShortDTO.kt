/*
 * Holds a short summary of one order as parsed from JSON with Gson, binding each property to a
 * JSON key through its SerializedName annotation rather than its Kotlin name. The class has no
 * behavior, so callers only read its values. Timestamps arrive as java.util.Date and amounts as
 * BigDecimal, while departureTime and activationTime stay plain strings.
 */
package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import by.syvetia.railwayclient.domain.enums.orders.TariffType as PassengerCategory
import by.syvetia.railwayclient.domain.enums.orders.TrainLine as SeatLevel
import app.types2.SearchCategory
import app.status.PaymentStatus
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

/**
 * Two keys map to differently named properties: JSON orderType fills unnumberedType and JSON
 * ticketType fills tariffType, so a property can be renamed freely but changing an annotation
 * value breaks parsing. As a data class, equality and hashCode compare all twenty-four properties.
 */
data class OrderShortDTO(
    @SerializedName(value = "activatedTripCount") val activatedTripCount: Int,
    @SerializedName(value = "activationStartTime") val activationStartTime: Date?,
    @SerializedName(value = "activationTime") val activationTime: String?,
    @SerializedName(value = "arrStationCode") val arrStationCode: String,
    @SerializedName(value = "basketId") val basketId: String?,
    @SerializedName(value = "cost") val cost: BigDecimal,
    @SerializedName(value = "createTime") val createTime: Date,
    @SerializedName(value = "depStationCode") val depStationCode: String,
    @SerializedName(value = "departureDate") val departureDate: Date?,
    @SerializedName(value = "departureTime") val departureTime: String?,
    @SerializedName(value = "directionType") val directionType: String?,
    @SerializedName(value = "etsNum") val etsNum: String,
    @SerializedName(value = "etsTicketNum") val etsTicketNum: String?,
    @SerializedName(value = "id") val id: Long,
    @SerializedName(value = "ticketId") val ticketId: Long?,
    @SerializedName(value = "orderType") val unnumberedType: SearchCategory,
    @SerializedName(value = "orderingTime") val orderingTime: Date,
    @SerializedName(value = "status") val status: PaymentStatus,
    @SerializedName(value = "ticketPrice") val ticketPrice: BigDecimal,
    @SerializedName(value = "ticketType") val tariffType: PassengerCategory,
    @SerializedName(value = "train") val train: String?,
    @SerializedName(value = "trainLine") val trainLine: SeatLevel?,
    @SerializedName(value = "trainTitle") val trainTitle: String?,
    @SerializedName(value = "tripCount") val tripCount: Int
)
