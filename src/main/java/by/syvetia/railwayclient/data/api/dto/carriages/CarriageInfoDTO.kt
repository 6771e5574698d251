package by.syvetia.railwayclient.data.api.dto.carriages

import rg.b_2

/**
 * Only num, typeCode and typeCodeShow are declared non-null; every other field may be null, so
 * callers must check before use.
 */
data class CarriageInfoDTO(
    @field:b_2("addSigns") val addSigns: String?,
    @field:b_2("carrier") val carrier: String?,
    @field:b_2("departureDate") val departureDate: String?,
    @field:b_2("freeSeats") val freeSeats: String?,
    @field:b_2("num") val num: Int,
    @field:b_2("registrationAllowed") val registrationAllowed: Boolean?,
    @field:b_2("saleOnTwo") val saleOnTwo: Boolean?,
    @field:b_2("serviceClassCode") val serviceClassCode: String?,
    @field:b_2("serviceClassIntCode") val serviceClassIntCode: String?,
    @field:b_2("subType") val subType: String?,
    @field:b_2("tariff") val tariff: Number?,
    @field:b_2("altTariff") val altTariff: Number?,
    @field:b_2("typeCode") val typeCode: String,
    @field:b_2("typeCodeShow") val typeCodeShow: String
)
