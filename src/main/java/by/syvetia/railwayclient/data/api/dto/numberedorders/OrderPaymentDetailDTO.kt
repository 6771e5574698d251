/*
 * Holds the payment part of a numbered order as Gson reads it from JSON, each property bound to
 * its key by @SerializedName.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import java.util.Date

/**
 * The end time is read as a Date, while the start time stays a raw String.
 */
data class OrderPaymentDetailDTO(
    @SerializedName("paymentEndTime")
    val paymentEndTime: Date,
    @SerializedName("paymentNum")
    val paymentNum: String,
    @SerializedName("paymentStartTime")
    val paymentStartTime: String,
    @SerializedName("paymentSystem")
    val paymentSystem: PaymentSystem
)
