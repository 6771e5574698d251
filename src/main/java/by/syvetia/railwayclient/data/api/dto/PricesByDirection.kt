/*
 * Wraps a list of regional prices in one object.
 */
package by.syvetia.railwayclient.data.api.dto

data class PricesByDirection(
    val price_regional: List<PriceRegional>
)
