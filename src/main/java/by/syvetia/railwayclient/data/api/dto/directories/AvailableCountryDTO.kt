/*
 * Holds one country entry from a JSON directory response, with each property bound by Gson to the
 * key named in its SerializedName annotation.
 */
package by.syvetia.railwayclient.data.api.dto.directories

import com.google.gson.annotations.SerializedName

/**
 * The two age limits and two flags are stored as received; nothing here checks them against each
 * other.
 */
data class AvailableCountryDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("updatedOn") val updatedOn: String,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("ticketSellingAllowed") val ticketSellingAllowed: Boolean,
    @SerializedName("globalPrice") val globalPrice: Boolean,
    @SerializedName("freeTicketAge") val freeTicketAge: Int,
    @SerializedName("childrenTicketAge") val childrenTicketAge: Int
)
