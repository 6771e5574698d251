/*
 * Carries one carriage's description, as parsed by Gson from a JSON response; each property is
 * bound to its JSON key through a field-level SerializedName annotation.
 */
package by.syvetia.railwayclient.data.api.dto.carriages

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields reflectively, so a missing key leaves num at 0 and typeCode or typeCodeShow
 * null, despite their non-null types. Number lets tariff values be whole or fractional.
 */
data class CarriageInfoDTO(
    @field:SerializedName("addSigns") val addSigns: String?,
    @field:SerializedName("carrier") val carrier: String?,
    @field:SerializedName("departureDate") val departureDate: String?,
    @field:SerializedName("freeSeats") val freeSeats: String?,
    @field:SerializedName("num") val num: Int,
    @field:SerializedName("registrationAllowed") val registrationAllowed: Boolean?,
    @field:SerializedName("saleOnTwo") val saleOnTwo: Boolean?,
    @field:SerializedName("serviceClassCode") val serviceClassCode: String?,
    @field:SerializedName("serviceClassIntCode") val serviceClassIntCode: String?,
    @field:SerializedName("subType") val subType: String?,
    @field:SerializedName("tariff") val tariff: Number?,
    @field:SerializedName("altTariff") val altTariff: Number?,
    @field:SerializedName("typeCode") val typeCode: String,
    @field:SerializedName("typeCodeShow") val typeCodeShow: String
)
