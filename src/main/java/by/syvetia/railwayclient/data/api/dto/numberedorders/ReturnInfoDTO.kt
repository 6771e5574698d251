/*
 * Holds a ticket-return check: refund amount, whether return is allowed, and an optional error
 * message.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

/**
 * returnStopTime has no SerializedName, so Gson matches it by its field name.
 */
data class ReturnInfoDTO(
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("errorMessage") val errorMessage: String?,
    @SerializedName("returnAllowed") val returnAllowed: Boolean,
    val returnStopTime: String?)
