/*
 * Describes one connection between two stations with their names, codes and times, a duration, a
 * transfer station and transfer time, and its list of Route entries.
 */
package by.syvetia.railwayclient.data.api.dto.routemulti

data class RouteMulti(
    val duration: Int,
    val from_service: String,
    val from_station: String,
    val from_station_code: String,
    val from_time: Int,
    val routes: List<Route>,
    val station_transfer: String,
    val time_transfer: Int,
    val to_service: String,
    val to_station: String,
    val to_station_code: String,
    val to_time: Int
)
