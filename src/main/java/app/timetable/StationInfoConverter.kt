package app.timetable

import app.railway.model.PelneTroItem
import by.syvetia.railwayclient.data.api.dto.pelnetro.StationInfo

/**
 * Turns the station timetable from the server into the rows of the suburban (Pelne Tro) screen.
 */
class StationInfoConverter {

    fun convert(stationInfo: StationInfo): List<PelneTroItem> = stationInfo.routes.map { route ->
        PelneTroItem(
            trainType = route.train_type,
            isBy = route.is_by ?: false,
            fromStationName = route.title_station_from,
            toStationName = route.title_station_to,
            trainNumber = route.train_number,
            trainThread = route.thread,
            trainDays = route.train_days,
            trainDaysExcept = route.train_days_except,
            fromTimeFormatted = route.dep_time_ui,
            toTimeFormatted = route.arv_time_ui,
            trainDirection = route.train_direction
        )
    }
}
