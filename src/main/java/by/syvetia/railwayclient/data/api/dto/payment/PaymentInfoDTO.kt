/*
 * Carries a basket's payment summary as Gson reads it from JSON. The basket times become Date
 * objects, and cost stays a BigDecimal next to its currency string.
 */
package by.syvetia.railwayclient.data.api.dto.payment

import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

data class PaymentInfoDTO(
    @SerializedName(value = "basketCreateTime") val basketCreateTime: Date,
    @SerializedName(value = "basketId") val basketId: String,
    @SerializedName(value = "basketPaymentEndTime") val basketPaymentEndTime: Date,
    @SerializedName(value = "cost") val cost: BigDecimal,
    @SerializedName(value = "currency") val currency: String,
    @SerializedName(value = "paymentSystems") val paymentSystemTypes: List<PaymentSystem>? = null
)
