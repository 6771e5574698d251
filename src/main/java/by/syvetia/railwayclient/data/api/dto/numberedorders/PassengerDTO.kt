/*
 * Describes one passenger as Gson reads it from JSON: name, identity document, phone, birthday,
 * country, sex and a places count.
 */
package by.syvetia.railwayclient.data.api.dto.numberedorders

import com.google.gson.annotations.SerializedName

data class PassengerDTO(
        @SerializedName("birthday") val birthday : String?,
        @SerializedName("country") val country : String?,
        @SerializedName("documentNumber") val documentNumber : String?,
        @SerializedName("documentType") val documentType : String?,
        @SerializedName("phoneNumber") val phoneNumber : String?,
        @SerializedName("firstName") val firstName : String,
        @SerializedName("id") val id : Long,
        @SerializedName("lastName") val lastName : String,
        @SerializedName("patronymic") val patronymic : String?,
        @SerializedName("placesCount") val placesCount : Int,
        @SerializedName("sex") val sex : String? ) {

    /**
     * Being declared in the body rather than the constructor, it is left out of the generated
     * equals, hashCode, copy and toString, and it stays null until code assigns it.
     */
    var documentTypeDisplay : String? = null
}
