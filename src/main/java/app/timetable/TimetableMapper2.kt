package app.timetable

import app.railway.model.RoutesWithTransfer
import app.timetable3.TimetableDateFormatter
import by.syvetia.railwayclient.data.api.dto.routemulti.RouteMulti
import by.syvetia.railwayclient.domain.model.Duration
import by.syvetia.railwayclient.domain.model.RouteWithTransfer
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import java.math.BigDecimal

/**
 * Maps multi-leg route DTOs into domain items. The time and date formatting helpers and the
 * per-leg helpers come from TrainInfoMapper.
 */
class TimetableMapper2(
    dateFormatter: TimetableDateFormatter,
) : TrainInfoMapper(dateFormatter) {

    fun mapRoutes(routesMulti: List<RouteMulti>): RoutesWithTransfer {
        // Keeps input order: one RouteWithTransfer per RouteMulti, each holding one TimetableItem
        // per leg. An empty input gives an empty RoutesWithTransfer.
        return routesMulti.mapTo(ArrayList(routesMulti.size)) { routeMulti ->
            val timetableItems = routeMulti.routes.mapTo(
                ArrayList(routeMulti.routes.size)
            ) { route ->
                val durationTotalMinutes = splitDuration(route.duration_minutes)

                // The train code joins both express codes with no separator, and the route code
                // adds route.index so legs between the same stations stay distinct. For example,
                // "X1" + "Y2" gives train code "X1Y2", and index 3 gives route code "X1Y23".
                val trainFullCode: String = route.from_station_exp + route.to_station_exp
                val routeFullCode: String = trainFullCode + route.index

                // Each item starts collapsed, with no price flag, empty queue fields and no trip
                // distance. A missing min_price becomes zero. Seats are mapped with the route code
                // and tariffs with the train code, so both codes must be built as above.
                TimetableItem(
                    routeCode = routeFullCode,
                    trainCode = trainFullCode,
                    minPrice = route.min_price ?: BigDecimal.ZERO,
                    timeDepartureTimestamp = route.from_time,
                    timeDeparture = formatTime(route.from_time),
                    dateDeparture = formatDate(route.from_time),
                    dateDepartureShort = formatShortDate(route.from_time),
                    timeArrivalTimestamp = route.to_time,
                    timeArrival = formatTime(route.to_time),
                    dateArrival = formatDate(route.to_time),
                    dateArrivalShort = formatShortDate(route.to_time),
                    stationDepartureCodeDB = route.from_station_db,
                    stationArrivalCodeDB = route.to_station_db,
                    stationDeparture = route.from_station,
                    stationArrival = route.to_station,
                    stationDepartureCodeExp = route.from_station_exp,
                    stationArrivalCodeExp = route.to_station_exp,
                    isExpanded = false,
                    priceExist = false,
                    queueDepartureTime = "",
                    queueDepartureDate = "",
                    queueArrivalTime = "",
                    queueArrivalDate = "",
                    duration = route.duration_minutes,
                    durationHours = durationTotalMinutes.first,
                    durationMinutes = durationTotalMinutes.second,
                    trainNumber = route.train_number,
                    trainThread = route.train_thread,
                    stationsTransit = joinStations(
                        route.title_station_from, route.title_station_to
                    ),
                    trainType = route.train_type ?: internationalLowercase,
                    trainDaysOfWeek = route.train_days,
                    trainDaysOfWeekExcept = route.train_days_except,
                    seats = mapPlaces(route.places, routeFullCode),
                    tariffs = mapTariff(trainFullCode, route.route_tariffs, route),
                    isByElectricTrain = route.is_by,
                    isLeftSeats = route.is_left,
                    placesAvailability = hasPlaces(route.places),
                    ticketSellingAllowed = route.ticket_selling_allowed,
                    isEregPossible = route.is_ereg_possible,
                    isContainsTransferInfo = containsEmpty(route.info),
                    isBikeAllowed = hasBikeAllowed(route.places),
                    tripDistance = null,
                    timeTransfer = route.time_transfer?.let { buildDuration(it) } as Duration?,
                    isUKEB = route.is_ukeb,
                    isSIOP = route.is_siop
                )
            }

            // The journey-level times, stations and durations come from the RouteMulti itself and
            // are not derived from its legs.
            RouteWithTransfer(
                timetableItems = timetableItems,
                timeDepartureTimestamp = routeMulti.from_time,
                timeDeparture = formatTime(routeMulti.from_time),
                dateDeparture = formatDate(routeMulti.from_time),
                dateDepartureShort = formatShortDate(routeMulti.from_time),
                timeArrivalTimestamp = routeMulti.to_time,
                timeArrival = formatTime(routeMulti.to_time),
                dateArrival = formatDate(routeMulti.to_time),
                dateArrivalShort = formatShortDate(routeMulti.to_time),
                stationDeparture = routeMulti.from_station,
                stationArrival = routeMulti.to_station,
                stationsTransit = routeMulti.station_transfer,
                duration = buildDuration(routeMulti.duration),
                timeTransfer = buildDuration(routeMulti.time_transfer),
            )
        }.let(::RoutesWithTransfer)
    }

}
