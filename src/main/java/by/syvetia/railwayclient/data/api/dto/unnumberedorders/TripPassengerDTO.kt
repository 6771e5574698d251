/*
 * Gson maps each JSON field of one passenger in a trip of an unnumbered order onto these
 * properties. Gson fills them by reflection, so a missing field can still leave a non-null
 * property such as firstName or id unset at runtime.
 */
package by.syvetia.railwayclient.data.api.dto.unnumberedorders

import com.google.gson.annotations.SerializedName

data class TripPassengerDTO(
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("documentNumber") val documentNumber: String?,
    @SerializedName("documentType") val documentType: String?,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("id") val id: Int,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("passengerType") val passengerType: String,
    @SerializedName("patronymic") val patronymic: String?,
    @SerializedName("phone") val phone: String?
)
