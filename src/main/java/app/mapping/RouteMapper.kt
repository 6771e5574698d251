/*
 * Converts a RouteInfo to a Timetable by delegating to the repository's
 * TimetableMapper.toTimetable.
 */
package app.mapping

import app.timetable4.Timetable
import by.syvetia.railwayclient.data.api.dto.RouteInfo

public class RouteMapper(public val repository: RouteRepository2) : (RouteInfo) -> Timetable {

    public override fun invoke(info: RouteInfo): Timetable {
        return repository.routeMapper.toTimetable(info)
    }
}
