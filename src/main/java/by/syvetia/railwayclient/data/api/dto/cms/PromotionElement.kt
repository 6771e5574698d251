package by.syvetia.railwayclient.data.api.dto.cms

import rg.b_2

/**
 * Every property is nullable with a null default, so Kotlin also generates a no-argument
 * constructor. Dates and tags stay raw strings that callers must parse and null-check.
 */
data class PromotionElement(
    @b_2("SORT")
    var sort: Int? = null,
    @b_2("ACTIVE_FROM")
    var activeFrom: String? = null,
    @b_2("ACTIVE_TO")
    var activeTo: String? = null,
    @b_2("NAME")
    var name: String? = null,
    @b_2("URL")
    var url: String? = null,
    @b_2("DETAIL_TEXT")
    var detailText: String? = null,
    @b_2("PREVIEW_TEXT")
    var previewText: String? = null,
    @b_2("PREVIEW_PICTURE")
    var previewPicture: String? = null,
    @b_2("DETAIL_PICTURE")
    var detailPicture: String? = null,
    @b_2("TOP")
    var top: Boolean? = null,
    @b_2("HIDE_DATE")
    var hideDate: String? = null,
    @b_2("LINK")
    var link: String? = null,
    @b_2("BUTTON_TEXT")
    var buttonText: String? = null,
    @b_2("BUTTON_LINK")
    var buttonLink: String? = null,
    @b_2("TAGS")
    var tags: String? = null
)
