/*
 * Groups a list of routes with two boolean flags about result sources.
 */
package by.syvetia.railwayclient.data.api.dto.pelnetro

data class StationInfo(
    val has_sspd_results: Boolean,
    val has_yandex_results: Boolean,
    val routes: List<Route>
)
