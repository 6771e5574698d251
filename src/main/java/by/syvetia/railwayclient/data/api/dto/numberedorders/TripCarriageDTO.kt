/*
 * Holds one trip carriage as Gson reads it, each property bound to the JSON key in its annotation.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName

/**
 * Only the two trailing flags lack defaults, so Kotlin callers must pass them; other fields
 * default to empty text, zero or false.
 */
data class TripCarriageDTO(
    @SerializedName("addSigns")
    val addSigns: String = "",
    @SerializedName("no")
    val no: Int = 0,
    @SerializedName("owner")
    val owner: String = "",
    @SerializedName("saleOnTwo")
    val saleOnTwo: Boolean = false,
    @SerializedName("serviceClassCode")
    val serviceClassCode: String = "",
    @SerializedName("serviceClassIntCode")
    val serviceClassIntCode: String = "",
    @SerializedName("trainLetter")
    val trainLetter: String = "",
    @SerializedName("typeCode")
    val typeCode: String = "",
    @SerializedName("uz")
    val uz: Boolean = false,
    @SerializedName("withUKEB")
    val withUKEB: Boolean,
    @SerializedName("withASMBP")
    val withASMBP: Boolean
)
