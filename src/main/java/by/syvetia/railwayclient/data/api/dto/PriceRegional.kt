/*
 * Pairs a from string with a numeric regional price.
 */
package by.syvetia.railwayclient.data.api.dto

data class PriceRegional(
    val from: String,
    val price: Double
)
