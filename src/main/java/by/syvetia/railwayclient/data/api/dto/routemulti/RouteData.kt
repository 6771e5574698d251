/*
 * Carries a single success flag and nothing else.
 */
package by.syvetia.railwayclient.data.api.dto.routemulti

data class RouteData(
    val success: Boolean
)
