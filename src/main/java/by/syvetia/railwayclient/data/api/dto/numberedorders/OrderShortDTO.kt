/*
 * Holds a summary of one order as read from JSON by Gson, with each property bound to the key
 * named in its @SerializedName annotation.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName
import by.syvetia.railwayclient.domain.enums.orders.TrainLine as SeatLevel
import app.status.PaymentStatus
import java.math.BigDecimal
import java.util.Date

/**
 * Departure and arrival share the EndStationInfoDTO shape. Properties typed with ? may come back
 * as null. The cost is a BigDecimal, so the amount keeps its exact decimal digits, and
 * currencyCode names its currency. The Date fields are parsed with whatever date format the Gson
 * instance uses.
 */
data class OrderShortDTO(
    @SerializedName("id") val id: Long,
    @SerializedName("basketId") val basketId: String,
    @SerializedName("status") val status: PaymentStatus,
    @SerializedName("createTime") val createTime: Date,
    @SerializedName("orderingTime") val orderingTime: Date,
    @SerializedName("departureInfo") val departureInfo: EndStationInfoDTO,
    @SerializedName("arrivalInfo") val arrivalInfo: EndStationInfoDTO,
    @SerializedName("cost") val cost: BigDecimal,
    @SerializedName("currencyCode") val currencyCode: String,
    @SerializedName("directionType") val directionType: String?,
    @SerializedName("expressNum") val expressNum: String?,
    @SerializedName("expressThereNum") val expressThereNum: String?,
    @SerializedName("globalPrice") val globalPrice: Boolean,
    @SerializedName("onlineReturnAllowed") val onlineReturnAllowed: Boolean,
    @SerializedName("orderRegistration") val orderRegistration: OrderRegistrationDTO,
    @SerializedName("returnAllowed") val returnAllowed: Boolean,
    @SerializedName("returnTime") val returnTime: Date?,
    @SerializedName("seatCount") val seatCount: Int,
    @SerializedName("timeDesc") val timeDesc: String?,
    @SerializedName("trainLine") val trainLine: SeatLevel?,
    @SerializedName("trainTitle") val trainTitle: String?
)
