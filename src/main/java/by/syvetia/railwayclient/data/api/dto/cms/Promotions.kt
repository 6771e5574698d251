package by.syvetia.railwayclient.data.api.dto.cms

import rg.b_2

/**
 * Nothing here ties error to elements, so either or both may be null; check each separately.
 */
data class Promotions(
    @b_2("ERROR")
    var error: String? = null,
    @b_2("ELEMENTS")
    var elements: List<PromotionElement>? = null
)
