/*
 * Wraps a promotions response as an error string beside the list of promotion entries.
 */
package by.syvetia.railwayclient.data.api.dto.cms

import com.google.gson.annotations.SerializedName

data class Promotions(
    @SerializedName("ERROR")
    var error: String? = null,
    @SerializedName("ELEMENTS")
    var elements: List<PromotionElement>? = null
)
