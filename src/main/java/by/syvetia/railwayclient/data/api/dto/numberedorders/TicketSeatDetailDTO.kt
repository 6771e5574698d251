/*
 * Seat detail for a ticket, where seatCount and the seats text are required and seatDesc may be
 * null.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import app.codes.VerticalAlign
import com.google.gson.annotations.SerializedName

data class TicketSeatDetailDTO(
    @SerializedName("seatCount")
    val seatCount: Int,
    @SerializedName("seatDesc")
    val seatDesc: VerticalAlign?,
    @SerializedName("seats")
    val seats: String
)
