/*
 * Gives an order's seats as one String, with an optional compartment type.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName

data class OrderSeatDetailDTO(
    @SerializedName("compartmentType")
    val compartmentType: String?,
    @SerializedName("seats")
    val seats: String
)
