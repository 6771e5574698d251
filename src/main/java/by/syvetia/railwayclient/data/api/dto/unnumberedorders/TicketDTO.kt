/*
 * Maps a ticket record, linked to its order through orderId.
 */
package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Both times are parsed as Date using the date format of the Gson instance doing the parsing, and
 * only train is nullable.
 */
data class TicketDTO(
    @field:SerializedName("activationTime")
    val activationTime: Date,
    @field:SerializedName("departureDate")
    val departureDate: Date,
    @field:SerializedName("etsNum")
    val etsNum: String,
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("orderId")
    val orderId: Long,
    @field:SerializedName("train")
    val train: String?
)
