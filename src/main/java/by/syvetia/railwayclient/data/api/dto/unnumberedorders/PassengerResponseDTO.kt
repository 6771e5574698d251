/*
 * Maps a passenger record, in which only first and last name are declared non-null.
 */
package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * documentType is the only var, so it can be changed after parsing, and that change also alters
 * this object's equals and hashCode.
 */
data class PassengerResponseDTO(
    @field:SerializedName("birthday")
    val birthday: Date?,
    @field:SerializedName("documentNumber")
    val documentNumber: String?,
    @field:SerializedName("documentType")
    var documentType: String?,
    @field:SerializedName("phone")
    val phone: String?,
    @field:SerializedName("firstName")
    val firstName: String,
    @field:SerializedName("id")
    val id: Long?,
    @field:SerializedName("lastName")
    val lastName: String,
    @field:SerializedName("patronymic")
    val patronymic: String?
)
