/*
 * Carries one facility entry with its type, name and url, read from JSON through Gson's
 * SerializedName key bindings.
 */
package by.syvetia.railwayclient.data.api.dto.directories

import com.google.gson.annotations.SerializedName

data class EripFacilityDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("updatedOn") val updatedOn: String,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("url") val url: String
)
