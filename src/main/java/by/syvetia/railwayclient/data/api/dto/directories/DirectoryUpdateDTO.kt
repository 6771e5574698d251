/*
 * Pairs a directory name with its lastUpdatedOn text, both kept as raw JSON strings.
 */
package by.syvetia.railwayclient.data.api.dto.directories

import com.google.gson.annotations.SerializedName

data class DirectoryUpdateDTO(
    @SerializedName("directory") val directory: String,
    @SerializedName("lastUpdatedOn") val lastUpdatedOn: String
)
