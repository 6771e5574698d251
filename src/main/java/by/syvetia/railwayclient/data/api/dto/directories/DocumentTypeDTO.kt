/*
 * Describes one document type from a JSON directory, with Gson binding each property to the JSON
 * key named in its SerializedName annotation.
 */
package by.syvetia.railwayclient.data.api.dto.directories

import com.google.gson.annotations.SerializedName

/**
 * useForET is an Int while the three usedFor properties are Booleans, matching how the JSON
 * carries each, and no conversion happens here.
 */
data class DocumentTypeDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("updatedOn") val updatedOn: String,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("status") val status: String,
    @SerializedName("useForET") val useForET: Int,
    @SerializedName("expressCode") val expressCode: String,
    @SerializedName("usedForGlobalPrice") val usedForGlobalPrice: Boolean,
    @SerializedName("usedForInternationalTraffic") val usedForInternationalTraffic: Boolean,
    @SerializedName("usedForLocalTraffic") val usedForLocalTraffic: Boolean
)
