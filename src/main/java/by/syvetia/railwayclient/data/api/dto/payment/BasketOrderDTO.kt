/*
 * Holds one basket order as Gson reads it from a JSON response, each property bound to the key
 * named in its SerializedName annotation. Only paymentEndTime is parsed into a Date, so the Gson
 * date format governs that field alone; the other times and dates stay as raw strings.
 */
package by.syvetia.railwayclient.data.api.dto.payment

import app.status.PaymentStatus
import by.syvetia.railwayclient.domain.enums.payment.OrderPaymentType
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

/**
 * Gson maps orderType and status by enum constant name, and it fills fields without running
 * Kotlin's null checks, so a key missing from the JSON leaves null in a non-null property.
 */
data class BasketOrderDTO(
    @SerializedName(value = "arrStationCode") val arrStationCode: String,
    @SerializedName(value = "basketId") val basketId: String,
    @SerializedName(value = "cost") val cost: BigDecimal,
    @SerializedName(value = "createTime") val createTime: String,
    @SerializedName(value = "depDate") val depDate: String,
    @SerializedName(value = "depStationCode") val depStationCode: String,
    @SerializedName(value = "depTime") val depTime: String,
    @SerializedName(value = "depTrain") val depTrain: String,
    @SerializedName(value = "orderId") val orderId: Long,
    @SerializedName(value = "orderType") val orderType: OrderPaymentType,
    @SerializedName(value = "paymentEndTime") val paymentEndTime: Date,
    @SerializedName(value = "paymentStartTime") val paymentStartTime:String,
    @SerializedName(value = "status") val status: PaymentStatus
)
