/*
 * Holds one car type's seat availability and price strings, plus an optional list of per-class
 * price breakdowns.
 */
package by.syvetia.railwayclient.data.api.dto

data class Place(
    val car_type: Int,
    val free_seats: String,
    val price: String,
    val price_type: String,
    val price_multi: List<Price>?
)
