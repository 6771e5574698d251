/*
 * Holds one payment system entry read by Gson from JSON, with string fields copied as received and
 * a default flag.
 */
package by.syvetia.railwayclient.data.api.dto.payment

import com.google.gson.annotations.SerializedName

data class PaymentSystemDTO(
    @SerializedName(value = "checkSum") val checkSum: String,
    @SerializedName(value = "code") val code: String,
    @SerializedName(value = "customerNumber") val customerNumber: String,
    @SerializedName(value = "default") val default: Boolean,
    @SerializedName(value = "offerId") val offerId: String
)
