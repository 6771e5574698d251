/*
 * Holds trip seat details as mutable, nullable properties that Gson fills from the annotated JSON
 * keys.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName

/**
 * With all parameters defaulted, a no-argument constructor exists; counts start at zero, other
 * fields at null.
 */
data class TripSeatDetailDTO(
    @SerializedName("bottomCount")
    var bottomCount: Int? = 0,
    @SerializedName("compartmentType")
    var compartmentType: String? = null,
    @SerializedName("numFrom")
    var numFrom: Int? = 0,
    @SerializedName("numTo")
    var numTo: Int? = 0,
    @SerializedName("partType")
    var partType: String? = null,
    @SerializedName("topCount")
    var topCount: Int? = 0,
    @SerializedName("includedBedding")
    var includedBedding: Boolean? = null
)
