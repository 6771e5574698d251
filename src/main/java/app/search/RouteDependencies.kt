/*
 * Carries a route repository and a station info converter together; it has no behaviour.
 */
package app.search

import app.mapping.RouteRepository2
import app.timetable.StationInfoConverter

class RouteDependencies(
  val client: RouteRepository2,
  val stationSource: StationInfoConverter
)
