/*
 * Gson data holder for one row of a train board, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package by.syvetia.railwayclient.data.api.dto.proxy

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use,
 * leaving keys missing from the JSON at their defaults, e.g. isBy stays true.
 */
data class BoardElementDTO(
    @JsonName("train_number")
    var trainNumber: String = "",
    @JsonName("train_type")
    var trainType: String = "",
    @JsonName("start_station")
    var startStation: String = "",
    @JsonName("end_station")
    var endStation: String = "",
    @JsonName("start_station_code")
    var startStationCode: String = "",
    @JsonName("end_station_code")
    var endStationCode: String = "",
    @JsonName("time_arrival")
    var timeArrival: String = "",
    @JsonName("time_departure")
    var timeDeparture: String = "",
    @JsonName("platform")
    var platform: String = "",
    @JsonName("way_number")
    var wayNumber: String = "",
    @JsonName("delay_time")
    var delayTime: String = "",
    @JsonName("order_car_name")
    var orderCarName: String = "",
    @JsonName("is_by")
    var isBy: Boolean = true
)
