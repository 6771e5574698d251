package by.syvetia.railwayclient.data.api.dto.cms

import rg.b_2

/**
 * Unlike PromotionElement, sort is a String here, and parentId is Any?, so check its runtime type
 * before use.
 */
data class SectionDTO(
    @b_2("ELEMENTS") var elements: List<ElementDTO>? = null,
    @b_2("ICON") var icon: String? = null,
    @b_2("IMG") var img: String? = null,
    @b_2("URL") var url: String? = null,
    @b_2("DEPTH_LEVEL") var depthLevel: Int? = null,
    @b_2("NAME") var name: String? = null,
    @b_2("PARENT_ID") var parentId: Any? = null,
    @b_2("ID") var id: String? = null,
    @b_2("SORT") var sort: String? = null,
    @b_2("TEXT") var text: String? = null
)
