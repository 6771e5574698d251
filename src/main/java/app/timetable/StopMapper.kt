/*
 * Maps a Stop DTO to a TimetableRow.Stop row and finds a station's position in a stop list.
 */
package app.timetable

import app.railway.model.TimetableRow
import by.syvetia.railwayclient.data.api.dto.Stop

class StopMapper {

    /**
     * The station name falls back from station_title to station and then to an empty string;
     * time_in_way is converted to Int and clamped at 0, so null or negative values give 0.
     */
    fun toStopInfo(stop: Stop, isStopInSelectedTrip: Boolean) = TimetableRow.Stop(
        station = stop.station_title ?: stop.station.orEmpty(),
        arrival = stop.arrival,
        departure = stop.departure,
        waiting = stop.waiting,
        timeInWay = stop.time_in_way?.toInt()?.coerceAtLeast(0) ?: 0,
        belongsToRoute = isStopInSelectedTrip,
    )

    companion object {

        @JvmStatic
        fun indexOfStation(stops: List<Stop>, stationCode: String?): Int {
            // Returns -1 when no stop's station_id equals stationCode.
            return stops.indexOfFirst { stop ->
                stop.station_id == stationCode
            }
        }

    }

}
