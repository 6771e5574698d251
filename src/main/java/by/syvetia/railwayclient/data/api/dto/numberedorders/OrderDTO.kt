/*
 * Describes one order as it arrives in JSON, with Gson matching each key named in @SerializedName
 * to a constructor property. Nested station, carriage, payment, registration, seat and ticket data
 * are read into their own DTO types, while status and trainLine are read into PaymentStatus and
 * the imported TrainLine type. The class only carries data, and as a data class its equality,
 * hashing and copy cover every property.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import by.syvetia.railwayclient.domain.enums.orders.TrainLine as SeatLevel
import app.status.PaymentStatus
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

/**
 * Gson sets properties by reflection, so a non-null type such as basketId or tickets can still
 * hold null when its key is missing from the JSON. Money fields use BigDecimal, so a value such as
 * 12.10 keeps its exact decimal digits. updateTime stays raw text, while createTime, orderingTime
 * and returnTime become Date values through the Gson instance's date handling.
 */
data class OrderDTO(
    @SerializedName("addSign") val addSign: String?,
    @SerializedName("arrivalInfo") val arrivalInfo: EndStationInfoDTO,
    @SerializedName("basketId") val basketId: String,
    @SerializedName("cost") val cost: BigDecimal,
    @SerializedName("costEuro") val costEuro: BigDecimal?,
    @SerializedName("createTime") val createTime: Date,
    @SerializedName("currencyCode") val currencyCode: String,
    @SerializedName("departureInfo") val departureInfo: EndStationInfoDTO,
    @SerializedName("directionType") val directionType: String?,
    @SerializedName("expressNum") val expressNum: String?,
    @SerializedName("expressThereNum") val expressThereNum: String?,
    @SerializedName("globalPrice") val globalPrice: Boolean,
    @SerializedName("id") val id: Long,
    @SerializedName("jwtToken") val jwtToken: String?,
    @SerializedName("onlineReturnAllowed") val onlineReturnAllowed: Boolean,
    @SerializedName("orderCarriage") val orderCarriage: OrderCarriageDTO,
    @SerializedName("orderPaymentDetail") val orderPaymentDetail: OrderPaymentDetailDTO,
    @SerializedName("orderRegType") val orderRegType: String,
    @SerializedName("orderRegistration") val orderRegistration: OrderRegistrationDTO,
    @SerializedName("orderReturnType") val orderReturnType: String,
    @SerializedName("orderSeatDetail") val orderSeatDetail: OrderSeatDetailDTO,
    @SerializedName("orderingTime") val orderingTime: Date,
    @SerializedName("returnAllowed") val returnAllowed: Boolean,
    @SerializedName("returnStopTime") val returnStopTime: String?,
    @SerializedName("returnAmount") val returnAmount: BigDecimal?,
    @SerializedName("returnTime") val returnTime: Date?,
    @SerializedName("seatCount") val seatCount: Int,
    @SerializedName("status") val status: PaymentStatus,
    @SerializedName("tickets") val tickets: List<TicketDTO>,
    @SerializedName("timeDesc") val timeDesc: String?,
    @SerializedName("trainType") val trainType: String?,
    @SerializedName("tripClass") val tripClass: String?,
    @SerializedName("updateTime") val updateTime: String ,
    @SerializedName("trainLine") val trainLine: SeatLevel?,
    @SerializedName("trainTitle") val trainTitle: String?,
)
