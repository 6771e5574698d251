/*
 * Immutable value for one route: number, title, endpoints, station and stop lists, day strings and
 * a bike flag; cars is nullable, and e holds elements of any type, so readers must cast them.
 */
package by.syvetia.railwayclient.data.api.dto

data class TrainRoute(
    val all_stations: List<String>,
    val cars: List<CarInfo>?,
    val e: List<Any>,
    val from: String,
    val godays: String,
    val godays_except: String,
    val number: String,
    val signs: List<String>,
    val stops: List<Stop>,
    val stops_all: List<StopsAll>,
    val stops_info: String,
    val title: String,
    val to: String,
    val type: String,
    val is_bike_allowed: Boolean
)
