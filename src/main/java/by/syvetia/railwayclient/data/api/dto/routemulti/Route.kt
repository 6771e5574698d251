/*
 * Holds one route record whose snake_case constructor fields mirror the incoming data, and adapts
 * it to the BaseRoute interface. The five overrides at the end each return one of the constructor
 * fields under a camelCase name, so code typed against BaseRoute can read the station and
 * train-type values without knowing this class. Nothing is stored twice and there is no mutable
 * state.
 */
package by.syvetia.railwayclient.data.api.dto.routemulti

import by.syvetia.railwayclient.data.api.dto.BaseRoute
import by.syvetia.railwayclient.data.api.dto.Place
import by.syvetia.railwayclient.data.api.dto.RouteTariff
import java.math.BigDecimal

/**
 * Only min_price and route_tariffs are nullable, so callers must handle their absence; the price
 * uses BigDecimal rather than a floating type, which keeps the amount exact.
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
    val route_tariffs: List<RouteTariff>?,
    val service: String,
    val ticket_selling_allowed: Boolean,
    val time_transfer: Int,
    val title: String,
    val title_station_from: String,
    val title_station_to: String,
    val to_date_part: String,
    val to_station: String,
    val to_station_db: String,
    val to_station_exp: String,
    val to_time: Int,
    val train_days: String,
    val train_days_except: String,
    val train_number: String,
    val train_stops: String,
    val train_thread: String,
    val train_type: String,
    val is_ukeb: Boolean,
    val is_siop: Boolean
) : BaseRoute {

    /**
     * Each override is a getter with no backing field, so it always returns the current
     * constructor value.
     */
    override val fromStationDb: String
        get() = from_station_db

    override val fromStationExp: String
        get() = from_station_exp

    override val toStationDb: String
        get() = to_station_db

    /**
     * The pairing of the from and to overrides with their Db and Exp fields is symmetric, so a
     * swapped field here would silently reverse a direction.
     */
    override val toStationExp: String
        get() = to_station_exp

    /**
     * Exposes the raw train_type string unchanged, with no mapping or validation.
     */
    override val trainType: String
        get() = train_type
}
