/*
 * Describes one CMS section and its nested element list, parsed by Gson from upper-case JSON keys;
 * any absent key leaves its field null.
 */
package by.syvetia.railwayclient.data.api.dto.cms

import com.google.gson.annotations.SerializedName

/**
 * PARENT_ID is typed Any, so Gson keeps whichever JSON type arrives, such as a number or a string.
 */
data class SectionDTO(
    @SerializedName("ELEMENTS") var elements: List<ElementDTO>? = null,
    @SerializedName("ICON") var icon: String? = null,
    @SerializedName("IMG") var img: String? = null,
    @SerializedName("URL") var url: String? = null,
    @SerializedName("DEPTH_LEVEL") var depthLevel: Int? = null,
    @SerializedName("NAME") var name: String? = null,
    @SerializedName("PARENT_ID") var parentId: Any? = null,
    @SerializedName("ID") var id: String? = null,
    @SerializedName("SORT") var sort: String? = null,
    @SerializedName("TEXT") var text: String? = null
)
