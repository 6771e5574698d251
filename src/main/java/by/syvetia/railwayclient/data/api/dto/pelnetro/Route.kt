/*
 * Holds one train route as an immutable value of stations, times, train details and flags, with no
 * logic of its own.
 */
package by.syvetia.railwayclient.data.api.dto.pelnetro

/**
 * Times stay unparsed strings, each in three forms; is_by alone may be null, while
 * is_cache_available and is_valid are integers, not booleans.
 */
data class Route(
    val all_stations: List<String>,
    val are_all_stations_localized: Boolean,
    val arv_time: String,
    val arv_time_initial: String,
    val arv_time_ui: String,
    val code_station_from: String,
    val code_station_to: String,
    val dep_time: String,
    val dep_time_initial: String,
    val dep_time_ui: String,
    val from_date_part: String,
    val is_by: Boolean?,
    val is_cache_available: Int,
    val is_ereg_possible: Boolean,
    val is_left: Boolean,
    val is_special_train: Boolean,
    val is_valid: Int,
    val service: String,
    val thread: String,
    val title: String,
    val title_station_from: String,
    val title_station_to: String,
    val to_date_part: String,
    val train_days: String,
    val train_days_except: String,
    val train_direction: String,
    val train_number: String,
    val train_stops: String,
    val train_type: String
)
