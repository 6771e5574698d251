/*
 * Builds an app-side promotion from a CMS PromotionElement, turning each missing field into an
 * empty string, zero or false. Only the two picture URLs can stay null.
 */
package app.content.model

import by.syvetia.railwayclient.data.api.dto.cms.PromotionElement

data class Promotion(
    val sort: Int,
    var activeFrom: String,
    val activeTo: String,
    val name: String,
    val url: String,
    val detailText: String,
    val previewText: String,
    val previewPictureUrl: String?,
    val detailPictureUrl: String?,
    val top: Boolean,
    val hideDate: Boolean,
    val link: String,
    val buttonText: String,
    val buttonLink: String,
    val tags: String
) {
    constructor(element: PromotionElement) : this(
        sort = element.sort ?: 0,
        activeFrom = element.activeFrom ?: "",
        activeTo = element.activeTo ?: "",
        name = element.name ?: "",
        url = element.url ?: "",
        detailText = element.detailText ?: "",
        previewText = element.previewText ?: "",
        previewPictureUrl = element.previewPicture?.takeIf { !it.isBlank() },
        detailPictureUrl = element.detailPicture?.takeIf { !it.isBlank() },
        top = element.top ?: false,
        hideDate = element.hideDate == "да",
        link = element.buttonLink ?: "",
        buttonText = element.buttonText ?: "",
        buttonLink = element.buttonLink ?: "",
        tags = element.tags ?: ""
    )
}
