/*
 * Gson target for a passenger guide response with a single SECTION, a SECTIONS list, ELEMENTS,
 * TYPE and ERROR. All of them default to null, so callers must check which ones are set.
 */
package by.syvetia.railwayclient.data.api.dto.cms

import com.google.gson.annotations.SerializedName

data class PassengerGuideDTO(
    @SerializedName("TYPE")
    var type: String? = null,
    @SerializedName("ERROR")
    var error: String? = null,
    @SerializedName("SECTION")
    var section: SectionDTO? = null,
    @SerializedName("SECTIONS")
    var sections: List<SectionDTO>? = null,
    @SerializedName("ELEMENTS")
    var elements: List<ElementDTO>? = null
)
