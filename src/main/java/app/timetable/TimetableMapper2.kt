/*
 * Converts multi-route API results into RoutesWithTransfer, the model for journeys with a
 * transfer. Each RouteMulti becomes one RouteWithTransfer whose timetableItems are its legs, each
 * leg a TimetableItem. Times, dates, durations, places and tariffs go through helpers inherited
 * from TrainInfoMapper. The legs of a journey are built first, then the enclosing journey with its
 * own times, transfer station, total duration and transfer time.
 */
package app.timetable

import app.railway.model.RoutesWithTransfer
import app.timetable3.TimetableDateFormatter
import by.syvetia.railwayclient.data.api.dto.routemulti.RouteMulti
import by.syvetia.railwayclient.domain.model.Duration
import by.syvetia.railwayclient.domain.model.RouteWithTransfer
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import java.math.BigDecimal

class TimetableMapper2(
    dateFormatter: TimetableDateFormatter,
) : TrainInfoMapper(dateFormatter) {

    fun mapRoutes(routesMulti: List<RouteMulti>): RoutesWithTransfer {
        // mapTo into pre-sized ArrayLists keeps input order, with journeys in routesMulti order
        // and legs in routes order; the finished list is then wrapped in RoutesWithTransfer.
        return routesMulti.mapTo(ArrayList(routesMulti.size)) { routeMulti ->
            val timetableItems = routeMulti.routes.mapTo(
                ArrayList(routeMulti.routes.size)
            ) { route ->
                val durationTotalMinutes = splitTime(route.duration_minutes)

                // The train code joins the two station exp codes, and the leg id appends the route
                // index; for example, "A", "B" and index 3 give timetableId "AB" and id "AB3", so
                // legs between the same stations share timetableId and differ only in id.
                val trainFullCode: String = route.from_station_exp + route.to_station_exp
                val routeFullCode: String = trainFullCode + route.index

                // min_price defaults to zero when absent, trainType falls back to
                // getInternationalLowercase() when train_type is null, places are keyed by the leg
                // id, and transfer is set only when the leg has time_transfer.
                TimetableItem(
                    id = routeFullCode,
                    timetableId = trainFullCode,
                    minPrice = route.min_price ?: BigDecimal.ZERO,
                    fromTime = route.from_time,
                    fromTimeFormatted = formatTime(route.from_time),
                    fromDate = formatDate(route.from_time),
                    fromDateFormatted = formatShortDate(route.from_time),
                    toTime = route.to_time,
                    toTimeFormatted = formatTime(route.to_time),
                    toDate = formatDate(route.to_time),
                    toDateFormatted = formatShortDate(route.to_time),
                    fromStationId = route.from_station_db,
                    toStationId = route.to_station_db,
                    fromStationName = route.from_station,
                    toStationName = route.to_station,
                    fromStationExp = route.from_station_exp,
                    toStationExp = route.to_station_exp,
                    // A multi-route leg carries no border or country data; the legs keep the
                    // item's unset values.
                    isFromStationBorderline = false,
                    isToStationBorderline = false,
                    fromCountryCode = "",
                    toCountryCode = "",
                    fromMainStationCode = "",
                    toMainStationCode = "",
                    durationInMinutes = route.duration_minutes,
                    durationHours = durationTotalMinutes.first,
                    durationMinutes = durationTotalMinutes.second,
                    trainNumber = route.train_number,
                    trainThread = route.train_thread,
                    trainName = joinStations(
                        route.title_station_from, route.title_station_to
                    ),
                    trainType = route.train_type ?: getInternationalLowercase(),
                    trainDays = route.train_days,
                    trainDaysExcept = route.train_days_except,
                    places = mapPlaces(route.places, routeFullCode),
                    trainTariff = mapTariff(trainFullCode, route.route_tariffs, route),
                    isBy = route.is_by,
                    isLeft = route.is_left,
                    isTrainHasFreeSeats = hasPlaces(route.places),
                    isTicketSellingAllowed = route.ticket_selling_allowed,
                    isElectronicRegistrationAvailable = route.is_ereg_possible,
                    hasSeatsForDisabled = containsEmpty(route.info),
                    hasSeatsForPassengerWithBicycle = hasBikeAllowed(route.places),
                    routeWithTransfer = null,
                    transfer = route.time_transfer?.let { buildDuration(it) } as Duration?,
                    withUKEB = route.is_ukeb,
                    withASMBP = route.is_siop
                )
            }

            // Unlike a leg's optional transfer, the journey's duration and transfer are always
            // passed to buildDuration straight from the RouteMulti fields.
            RouteWithTransfer(
                timetableItems = timetableItems,
                fromTime = routeMulti.from_time,
                fromTimeFormatted = formatTime(routeMulti.from_time),
                fromDate = formatDate(routeMulti.from_time),
                fromDateFormatted = formatShortDate(routeMulti.from_time),
                toTime = routeMulti.to_time,
                toTimeFormatted = formatTime(routeMulti.to_time),
                toDate = formatDate(routeMulti.to_time),
                toDateFormatted = formatShortDate(routeMulti.to_time),
                fromStationName = routeMulti.from_station,
                toStationName = routeMulti.to_station,
                transferStationName = routeMulti.station_transfer,
                duration = buildDuration(routeMulti.duration),
                transfer = buildDuration(routeMulti.time_transfer),
            )
        }.let(::RoutesWithTransfer)
    }

}
