/*
 * Gson holder for a train summary with its number, type and endpoints, plus a nested route object.
 */
package by.syvetia.railwayclient.data.api.dto.proxy

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Simple train info model
 */
data class SimpleTrainInfoDTO(
    @JsonName("trainNumber")    val trainNumber: String,
    @JsonName("trainType")      val trainType: String,
    @JsonName("from")           val trainFrom: String,
    @JsonName("to")             val trainTo: String,
    @JsonName("route")          val route: Route
) {
    /**
     * The nested route object reuses the from and to keys, while its timeInWay key is read into
     * tripTime.
     */
    data class Route(
        @JsonName("from")        val from: String,
        @JsonName("to")          val to: String,
        @JsonName("timeInWay")   val tripTime: String
    )
}
