/*
 * Holds one payment system entry from a directory response, which Gson fills by matching each JSON
 * key to the field named in its annotation.
 */
package by.syvetia.railwayclient.data.api.dto.directories

import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem

import com.google.gson.annotations.SerializedName as JsonField

data class PaymentSystemDTO(
    @field:JsonField("id") val id: Int,
    @field:JsonField("updatedOn") val updatedOn: String,
    @field:JsonField("type") val type: PaymentSystem,
    @field:JsonField("name") val name: String,
    @field:JsonField("shortName") val shortName: String,
    @field:JsonField("paymentTime") val paymentTime: Int,
    @field:JsonField("eticketCode") val eticketCode: String,
    @field:JsonField("eticketName") val eticketName: String,
    @field:JsonField("paymentSuccessUrl") val paymentSuccessUrl: String,
    @field:JsonField("paymentUrl") val paymentUrl: String,
    @field:JsonField("paymentErrorUrl") val paymentErrorUrl: String,
    @field:JsonField("ticketReturnEnabled") val ticketReturnEnabled: Boolean,
    @field:JsonField("onlineReturnEnabled") val onlineReturnEnabled: Boolean,
    @field:JsonField("test") val test: Boolean,
    @field:JsonField("default") val default: Boolean
)
