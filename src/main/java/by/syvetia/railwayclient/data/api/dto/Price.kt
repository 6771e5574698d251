/*
 * Groups a service class's seat count, its list of prices and two boolean flags.
 */
package by.syvetia.railwayclient.data.api.dto

data class Price(
    val places: Int,
    val classservice: String,
    val prices: List<Double>,
    val is_bike_allowed: Boolean,
    val is_special: Boolean
)
