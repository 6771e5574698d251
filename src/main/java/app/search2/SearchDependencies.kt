/*
 * Holds a StationRepository and a TrainsConverter for station search.
 */
package app.search2

import app.mapping.StationRepository
import app.timetable.TrainsConverter

class SearchDependencies(val database: StationRepository, val executor: TrainsConverter)
