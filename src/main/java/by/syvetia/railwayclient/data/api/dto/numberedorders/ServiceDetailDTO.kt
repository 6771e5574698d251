/*
 * Gson maps the bedding JSON flag here; it stays null when the key is absent.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName

data class ServiceDetailDTO(
    @SerializedName("bedding")
    val bedding: Boolean?
)
