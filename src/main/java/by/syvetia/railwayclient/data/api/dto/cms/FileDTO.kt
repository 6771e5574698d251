/*
 * Gson fills a file entry from its NAME and SRC keys, and either may be null.
 */
package by.syvetia.railwayclient.data.api.dto.cms

import com.google.gson.annotations.SerializedName

data class FileDTO(
    @SerializedName("NAME")
    var name: String? = null,
    @SerializedName("SRC")
    var src: String? = null
)
