/*
 * Carries one trip passenger as Gson maps it from the JSON keys in the annotations.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin callers pass every value; birthday, country, both document
 * fields, phone, patronymic and sex are nullable, the rest are not.
 */
data class TripPassengerDTO(
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("coupe2MNumber")
    val coupe2MNumber: Int,
    @SerializedName("documentNumber")
    val documentNumber: String?,
    @SerializedName("documentType")
    val documentType: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("passengerType")
    val passengerType: String,
    @SerializedName("patronymic")
    val patronymic: String?,
    @SerializedName("placesCount")
    val placesCount: Int,
    @SerializedName("sex")
    val sex: String?
)
