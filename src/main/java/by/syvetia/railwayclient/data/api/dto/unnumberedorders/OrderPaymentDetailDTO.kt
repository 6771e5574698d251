package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Payment details of an order
 *
 * @param paymentSystemType Payment system used for the payment
 * @param paymentNum Number of the payment
 * @param paymentStartTime Time when payment process begins
 * @param paymentEndTime Time when payment process ends
 *
 */
data class OrderPaymentDetailDTO(
    @SerializedName("paymentEndTime") val paymentEndTime: Date?,
    @SerializedName("paymentNum") val paymentNum: String?,
    @SerializedName("paymentStartTime") val paymentStartTime: Date?,
    @SerializedName("paymentSystem") val paymentSystemType: PaymentSystem?
)
