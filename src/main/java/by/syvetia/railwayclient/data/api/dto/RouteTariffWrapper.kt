/*
 * Wraps one RouteTariff in a single property named full.
 */
package by.syvetia.railwayclient.data.api.dto

data class RouteTariffWrapper(
    val full: RouteTariff
)
