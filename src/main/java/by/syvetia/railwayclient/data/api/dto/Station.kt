/*
 * Immutable value holder for one station record, with coordinates as Double values.
 */
package by.syvetia.railwayclient.data.api.dto

data class Station(
    val ecp: String,
    val exp: String,
    val gid: String,
    val label: String,
    val label_tail: String,
    val lat: Double,
    val lon: Double,
    val otd: String?,
    val prefix: String,
    val value: String
)
