/*
 * Holds one route search result: an error, the endpoints, two result flags, optional route tariffs
 * and the routes.
 */
package by.syvetia.railwayclient.data.api.dto

data class RouteInfo(
    val e: Error,
    val from: From,
    val has_sspd_results: Boolean,
    val has_yandex_results: Boolean,
    val route_tariffs: List<RouteTariff>?,
    val routes: List<Route>,
    val to: To
)
