/*
 * Return details of a ticket as read by Gson, with every property nullable, so callers must handle
 * return data that is partly or wholly absent.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName

data class TicketReturnInfoDTO(
    @SerializedName("amount")
    val amount: Number?,
    @SerializedName("datetime")
    val datetime: String?,
    @SerializedName("expressNum")
    val expressNum: String?,
    @SerializedName("inPaymentSystem")
    val inPaymentSystem: Boolean?,
    @SerializedName("online")
    val online: Boolean?,
    @SerializedName("returnTariffDetail")
    val returnTariffDetail: ReturnTariffDetailDTO?,
    @SerializedName("timeBeforeDeparture")
    val timeBeforeDeparture: String?
)
