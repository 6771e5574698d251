/*
 * Holds one passenger country, its name and isoCode read from JSON through Gson SerializedName
 * bindings.
 */
package by.syvetia.railwayclient.data.api.dto.directories

import com.google.gson.annotations.SerializedName

data class PassengerCountryDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("updatedOn") val updatedOn: String,
    @SerializedName("name") val name: String,
    @SerializedName("isoCode") val isoCode: String
)
