package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName

/**
 * Carriage information.
 *
 * @property addSign additional sign of the carriage
 * @property carrier the carrier of the carriage
 * @property genderSign the gender sign of the carriage
 * @property num carriage number
 * @property owner information about the carriage owner
 * @property serviceClassCode code of carriage service class
 * @property serviceClassIntCode international code of carriage service class
 * @property typeCode code of carriage type
 * @property withUKEB UKEB sign
 * @property withASMBP ASMBP sign
 */
data class OrderCarriageDTO(
    @SerializedName("addSign")
    val addSign: String?,
    @SerializedName("carrier")
    val carrier: String?,
    @SerializedName("genderSign")
    val genderSign: Boolean?,
    @SerializedName("num")
    val num: Int,
    @SerializedName("owner")
    val owner: String?,
    @SerializedName("serviceClassCode")
    val serviceClassCode: String?,
    @SerializedName("serviceClassIntCode")
    val serviceClassIntCode: String?,
    @SerializedName("typeCode")
    val typeCode: String,
    @SerializedName("withUKEB")
    val withUKEB: Boolean,
    @SerializedName("withASMBP")
    val withASMBP: Boolean
)
