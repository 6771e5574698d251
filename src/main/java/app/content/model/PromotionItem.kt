package app.content.model

import by.syvetia.railwayclient.data.api.dto.cms.PromotionElement

/**
 * One news item or promotion as the list and detail screens show it. [activeFrom] is the CMS date
 * ("dd.MM.yyyy"), by which the list is sorted; [dateFrom] is the same date as shown, empty when
 * the CMS hides it. [imagePath] is the picture's path on the CMS host, null without a picture.
 */
data class PromotionItem(
    val name: String,
    var activeFrom: String,
    val dateFrom: String,
    val previewHtml: String,
    val detailText: String,
    val imagePath: String?,
    val detailPictureUrl: String?,
    val url: String
) {
    constructor(promotion: Promotion) : this(
        name = promotion.name,
        activeFrom = promotion.activeFrom,
        dateFrom = if (promotion.hideDate) "" else promotion.activeFrom,
        previewHtml = promotion.previewText,
        detailText = promotion.detailText,
        imagePath = promotion.previewPictureUrl ?: promotion.detailPictureUrl,
        detailPictureUrl = promotion.detailPictureUrl ?: promotion.previewPictureUrl,
        url = promotion.url
    )

    /** From the CMS element; [imageHost], when given, is put before the picture paths. */
    constructor(element: PromotionElement, imageHost: String? = null) : this(
        Promotion(element).let { promotion ->
            if (imageHost == null) promotion else promotion.copy(
                previewPictureUrl = promotion.previewPictureUrl?.let { imageHost + it },
                detailPictureUrl = promotion.detailPictureUrl?.let { imageHost + it }
            )
        }
    )
}
