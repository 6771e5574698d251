/*
 * Immutable record for one stop, with times kept as strings and counters as Int.
 */
package by.syvetia.railwayclient.data.api.dto

data class Stop(
    val arrival: String,
    val departure: String,
    val new_day: Int,
    val sspd: String,
    val station: String?,
    val station_id: String,
    val station_param: String,
    val station_title: String?,
    val time_in_way: Int? = null,
    val waiting: Int,
    val yandex: String
)
