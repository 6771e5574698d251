/*
 * Models one route from the railway API as an immutable data class whose property names keep the
 * API's spelling. Code that needs only station identifiers and train type can work through
 * BaseRoute, whose camelCase properties forward to the matching fields. Nullable fields such as
 * min_price, time_transfer and chain may hold null, so callers must check them.
 */
package by.syvetia.railwayclient.data.api.dto

import java.math.BigDecimal

/**
 * As a data class, equality and hashCode cover every constructor property, including the nested
 * places and chain lists; chain holds Route values itself.
 */
data class Route(
    val all_stations: List<String>,
    val car_accessory: String,
    val car_category: String,
    val duration: String,
    val duration_minutes: Int,
    val from_date_part: String,
    val from_station: String,
    val from_station_db: String,
    val from_station_exp: String,
    val from_time: Int,
    val from_time_formatted: String,
    val index: Int,
    val info: List<String>,
    val is_by: Boolean,
    val is_class_train: Boolean,
    val is_ereg_possible: Boolean,
    val is_fast_train: Boolean,
    val is_left: Boolean,
    val is_main_from: String,
    val is_main_to: String,
    val is_special_train: Boolean,
    val min_price: BigDecimal?,
    val places: List<Place>,
    val prices_by_direction: List<Any>,
    val service: String,
    val ticket_selling_allowed: Boolean,
    val title: String,
    val title_station_from: String,
    val title_station_to: String,
    val to_date_part: String,
    val to_station: String,
    val to_station_db: String,
    val to_station_exp: String,
    val to_time: Int,
    val to_time_formatted: String,
    val train_days: String,
    val train_days_except: String,
    val train_number: String,
    val train_number_initial: String,
    val train_stops: String,
    val train_thread: String,
    val train_type: String,
    val time_transfer: Int?,
    val chain: List<Route>?,
    val is_ukeb: Boolean,
    val is_siop: Boolean,
) : BaseRoute {

    // BaseRoute accessors backed by the API field names
    override val fromStationDb: String
        get() = from_station_db

    override val fromStationExp: String
        get() = from_station_exp

    override val toStationDb: String
        get() = to_station_db

    override val toStationExp: String
        get() = to_station_exp

    /**
     * Getters add no backing field, so each BaseRoute view always returns the stored value.
     */
    override val trainType: String
        get() = train_type
}
