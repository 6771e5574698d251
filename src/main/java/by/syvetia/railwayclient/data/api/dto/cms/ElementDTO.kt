/*
 * Gson maps one CMS element's uppercase JSON keys onto these fields, with FILES becoming a list of
 * FileDTO. Every field defaults to null, so keys missing from the response stay null.
 */
package by.syvetia.railwayclient.data.api.dto.cms

import com.google.gson.annotations.SerializedName

data class ElementDTO(
    @SerializedName("ID")
    var id: String? = null,
    @SerializedName("URL")
    var url: String? = null,
    @SerializedName("SORT")
    var sort: String? = null,
    @SerializedName("NAME")
    var name: String? = null,
    @SerializedName("DETAIL_TEXT")
    var detailText: String? = null,
    @SerializedName("FILES")
    var files: List<FileDTO>? = null
)
