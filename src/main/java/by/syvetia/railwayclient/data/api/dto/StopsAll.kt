/*
 * A stop record like Stop, but new_day is a String and every field is non-null.
 */
package by.syvetia.railwayclient.data.api.dto

data class StopsAll(
    val arrival: String,
    val departure: String,
    val new_day: String,
    val station: String,
    val station_id: String,
    val station_param: String,
    val waiting: Int
)
