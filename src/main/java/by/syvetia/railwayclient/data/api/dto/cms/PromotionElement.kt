/*
 * Holds one promotion entry as Gson reads it from JSON, with each property bound to an upper-case
 * key by its serialized name. Every property is nullable and defaults to null, so a key missing
 * from the payload leaves that property null and parsing still succeeds.
 */
package by.syvetia.railwayclient.data.api.dto.cms

import com.google.gson.annotations.SerializedName

/**
 * Dates, pictures and links stay raw strings here, since nothing in this class parses or checks
 * them.
 */
data class PromotionElement(
    @SerializedName("SORT")
    var sort: Int? = null,
    @SerializedName("ACTIVE_FROM")
    var activeFrom: String? = null,
    @SerializedName("ACTIVE_TO")
    var activeTo: String? = null,
    @SerializedName("NAME")
    var name: String? = null,
    @SerializedName("URL")
    var url: String? = null,
    @SerializedName("DETAIL_TEXT")
    var detailText: String? = null,
    @SerializedName("PREVIEW_TEXT")
    var previewText: String? = null,
    @SerializedName("PREVIEW_PICTURE")
    var previewPicture: String? = null,
    @SerializedName("DETAIL_PICTURE")
    var detailPicture: String? = null,
    @SerializedName("TOP")
    var top: Boolean? = null,
    @SerializedName("HIDE_DATE")
    var hideDate: String? = null,
    @SerializedName("LINK")
    var link: String? = null,
    @SerializedName("BUTTON_TEXT")
    var buttonText: String? = null,
    @SerializedName("BUTTON_LINK")
    var buttonLink: String? = null,
    @SerializedName("TAGS")
    var tags: String? = null
)
