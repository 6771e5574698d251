/*
 * Groups a train's carriage list with route, departure and passenger-count parameters into one
 * Gson-mapped object, nesting CarriageInfoDTO values under carriageInfos.
 */
package by.syvetia.railwayclient.data.api.dto.carriages

import com.google.gson.annotations.SerializedName

data class GraphicRequirementDTO(
    @field:SerializedName("arrStationCode") val arrStationCode: String,
    @field:SerializedName("carriageInfos") val carriageInfos: List<CarriageInfoDTO>,
    @field:SerializedName("countAdultPassengers") val countAdultPassengers: Int,
    @field:SerializedName("countChildrenPassengers") val countChildrenPassengers: Int?,
    @field:SerializedName("countFreePassengers") val countFreePassengers: Int?,
    @field:SerializedName("countSeats") val countSeats: Int,
    @field:SerializedName("depStationCode") val depStationCode: String,
    @field:SerializedName("departureDate") val departureDate: String,
    @field:SerializedName("departureTime") val departureTime: String,
    @field:SerializedName("orientation") val orientation: String,
    @field:SerializedName("train") val train: String,
    @field:SerializedName("width") val width: Int?
)
