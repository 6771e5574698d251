/*
 * Holds one parameter, a code within a category plus its value, all kept as JSON strings that
 * callers must convert themselves.
 */
package by.syvetia.railwayclient.data.api.dto.directories

import com.google.gson.annotations.SerializedName

data class ParameterDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("updatedOn") val updatedOn: String,
    @SerializedName("category") val category: String,
    @SerializedName("code") val code: String,
    @SerializedName("value") val value: String
)
