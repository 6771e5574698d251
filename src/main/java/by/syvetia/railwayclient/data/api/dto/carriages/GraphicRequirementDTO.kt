package by.syvetia.railwayclient.data.api.dto.carriages

import rg.b_2

/**
 * All fields are declared non-null except countChildrenPassengers, countFreePassengers and width,
 * which may be null; carriageInfos may be empty.
 */
data class GraphicRequirementDTO(
    @field:b_2("arrStationCode") val arrStationCode: String,
    @field:b_2("carriageInfos") val carriageInfos: List<CarriageInfoDTO>,
    @field:b_2("countAdultPassengers") val countAdultPassengers: Int,
    @field:b_2("countChildrenPassengers") val countChildrenPassengers: Int?,
    @field:b_2("countFreePassengers") val countFreePassengers: Int?,
    @field:b_2("countSeats") val countSeats: Int,
    @field:b_2("depStationCode") val depStationCode: String,
    @field:b_2("departureDate") val departureDate: String,
    @field:b_2("departureTime") val departureTime: String,
    @field:b_2("orientation") val orientation: String,
    @field:b_2("train") val train: String,
    @field:b_2("width") val width: Int?
)
