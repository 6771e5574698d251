/*
 * Turns one route search answer, a RouteInfo, into a Timetable of TimetableItem rows plus a flat
 * list of Tariff rows. Every route becomes one item. Its chain and transfer time are handed to
 * k0_2.I with a block that builds a RouteWithTransfer whose legs are items of their own.
 * Formatting and lookup helpers come from TrainInfoMapper: inherited for the outer items, and
 * reached through the injected TimetableFactory for the legs. Ids are plain string concatenations,
 * so the timetable id prefixes every item and leg id.
 */
package app.timetable

import androidx.fragment.app.k0_2
import app.timetable3.TimetableDateFormatter
import app.timetable4.Timetable
import by.syvetia.railwayclient.data.api.dto.RouteInfo
import by.syvetia.railwayclient.domain.model.RouteWithTransfer
import by.syvetia.railwayclient.domain.model.entities.timetable.Baggage
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import java.math.BigDecimal

/**
 * Extends TrainInfoMapper for its helpers and also keeps a TimetableFactory, another
 * TrainInfoMapper built from a TimetableDateFormatter, whose helpers format the transfer legs.
 */
class TimetableMapper (
    formatters: TimetableDateFormatter,
    private val factory: TimetableFactory
) : TrainInfoMapper(formatters) {

    /**
     * Routes are mapped in their given order, so item order matches info.routes. Tariffs are
     * mapped afterwards from info alone and do not depend on the items.
     */
    fun toTimetable(info: RouteInfo): Timetable {
        // This code is shared as timetableId by every item, leg and tariff in the result.
        val timetableId = info.routeCode

        // Each item id is the route code followed by route.index as text; with code "21002200" and
        // index 0 it is "212002200" + "0", which the leg ids below extend.
        val items = info.routes.map { route ->
            val id = info.routeCode + route.index
            // The pair from splitTime feeds durationHours (first) and durationMinutes (second),
            // while the raw minute count goes to durationInMinutes.
            val durationParts = splitTime(route.duration_minutes)

            // A missing min_price becomes zero, a missing main station code becomes an empty
            // string, and a missing train_type becomes the value of getInternationalLowercase().
            // The border flags hold only when is_border is exactly "1". They and the country codes
            // come from info.from and info.to, the whole search's endpoints, not from the route's
            // own stations. Places are mapped under this item's id, and transfer stays null at
            // this level.
            TimetableItem(
                id = id,
                timetableId = info.routeCode,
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
                isFromStationBorderline = info.from.is_border == "1",
                isToStationBorderline = info.to.is_border == "1",
                fromCountryCode = info.from.country_code,
                toCountryCode = info.to.country_code,
                fromMainStationCode = info.from.main_staion_code ?: "",
                toMainStationCode = info.to.main_staion_code ?: "",
                durationInMinutes = route.duration_minutes,
                durationHours = durationParts.first,
                durationMinutes = durationParts.second,
                trainNumber = route.train_number,
                trainThread = route.train_thread,
                trainName = joinStations(route.title_station_from, route.title_station_to),
                trainType = route.train_type ?: getInternationalLowercase(),
                trainDays = route.train_days,
                trainDaysExcept = route.train_days_except,
                places = mapPlaces(route.places, id),
                trainTariff = mapTariff(timetableId, info.route_tariffs, route),
                isBy = route.is_by,
                isLeft = route.is_left,
                isTrainHasFreeSeats = hasPlaces(route.places),
                isTicketSellingAllowed = route.ticket_selling_allowed,
                isElectronicRegistrationAvailable = route.is_ereg_possible,
                hasSeatsForDisabled = containsEmpty(route.info),
                hasSeatsForPassengerWithBicycle = hasBikeAllowed(route.places),

                routeWithTransfer = k0_2.I(route.chain, route.time_transfer) { chain, transferTime ->
                    val transferRoutes = chain.mapIndexed { index, route ->
                        val transferId = id + info.routes.size + index
                        // Each leg id is the outer item id, then info.routes.size, then the index,
                        // all concatenated as strings. Example: route index 3, 5 routes and leg 0
                        // give "210022003" + "5" + "0".
                        val transferDurationParts = factory.splitTime(route.duration_minutes)

                        // Each leg repeats the outer mapping through the factory's helpers, with
                        // three differences: main station codes are always empty,
                        // routeWithTransfer is null so legs never nest, and transfer holds the
                        // leg's own time_transfer as a duration when one is present. The leg's
                        // tariff is still looked up under the outer timetableId.
                        TimetableItem(
                            id = transferId,
                            timetableId = timetableId,
                            minPrice = route.min_price ?: BigDecimal.ZERO,
                            fromTime = route.from_time,
                            fromTimeFormatted = factory.formatTime(route.from_time),
                            fromDate = factory.formatDate(route.from_time),
                            fromDateFormatted = factory.formatShortDate(route.from_time),
                            toTime = route.to_time,
                            toTimeFormatted = factory.formatTime(route.to_time),
                            toDate = factory.formatDate(route.to_time),
                            toDateFormatted = factory.formatShortDate(route.to_time),
                            fromStationId = route.from_station_db,
                            toStationId = route.to_station_db,
                            fromStationName = route.from_station,
                            toStationName = route.to_station,
                            fromStationExp = route.from_station_exp,
                            toStationExp = route.to_station_exp,
                            isFromStationBorderline = info.from.is_border == "1",
                            isToStationBorderline = info.to.is_border == "1",
                            fromCountryCode = info.from.country_code,
                            toCountryCode = info.to.country_code,
                            fromMainStationCode = "",
                            toMainStationCode = "",
                            durationInMinutes = route.duration_minutes,
                            durationHours = transferDurationParts.first,
                            durationMinutes = transferDurationParts.second,
                            trainNumber = route.train_number,
                            trainThread = route.train_thread,
                            trainName = factory.joinStations(route.title_station_from, route.title_station_to),
                            trainType = route.train_type ?: factory.getInternationalLowercase(),
                            trainDays = route.train_days,
                            trainDaysExcept = route.train_days_except,
                            places = factory.mapPlaces(route.places, transferId),
                            trainTariff = factory.mapTariff(timetableId, info.route_tariffs, route),
                            isBy = route.is_by,
                            isLeft = route.is_left,
                            isTrainHasFreeSeats = factory.hasPlaces(route.places),
                            isTicketSellingAllowed = route.ticket_selling_allowed,
                            isElectronicRegistrationAvailable = route.is_ereg_possible,
                            hasSeatsForDisabled = factory.containsEmpty(route.info),
                            hasSeatsForPassengerWithBicycle = factory.hasBikeAllowed(route.places),
                            routeWithTransfer = null,
                            transfer = route.time_transfer?.let(factory::buildDuration),
                            withUKEB = route.is_ukeb,
                            withASMBP = route.is_siop
                        )
                    }

                    // Times and total duration come from the outer route, and names come from the
                    // legs: the origin from leg 0, the destination from leg 1, and the transfer
                    // station where leg 0 ends. This needs at least two legs, since
                    // transferRoutes[1] throws otherwise, and legs past the second do not affect
                    // these names.
                    RouteWithTransfer(
                        timetableItems = transferRoutes,
                        fromTime = route.from_time,
                        fromTimeFormatted = factory.formatTime(route.from_time),
                        fromDate = factory.formatDate(route.from_time),
                        fromDateFormatted = factory.formatShortDate(route.from_time),
                        toTime = route.to_time,
                        toTimeFormatted = factory.formatTime(route.to_time),
                        toDate = factory.formatDate(route.to_time),
                        toDateFormatted = factory.formatShortDate(route.to_time),
                        fromStationName = transferRoutes[0].fromStationName,
                        toStationName = transferRoutes[1].toStationName,
                        transferStationName = transferRoutes[0].toStationName,
                        duration = factory.buildDuration(route.duration_minutes),
                        transfer = factory.buildDuration(transferTime)
                    )
                },
                transfer = null,
                withUKEB = route.is_ukeb,
                withASMBP = route.is_siop
            )
        }

        // A null route_tariffs yields an empty tariff list through orEmpty; otherwise each group's
        // tariffs are flattened into one list in group order.
        return Timetable(
            id = timetableId,
            timetableItems = items.toMutableList(),
            tariffs = info.route_tariffs?.flatMap { tariffs ->
                tariffs.tariffs.map { tariff ->
                    val exp = info.routes.first {
                        // Picks the first route whose exp codes match this tariff group; first
                        // throws NoSuchElementException when none matches. That route supplies the
                        // from and to station db values stored below as station names.
                        it.from_station_exp == tariffs.from_exp && it.to_station_exp == tariffs.to_exp
                    }
                    // Baggage and privilege rows copy tariff.tariffId as their tariffId, which
                    // ties them to this tariff. The price is rebuilt from its string form, so a
                    // floating-point value such as 12.3 becomes exactly 12.3 rather than its
                    // binary expansion.
                    Tariff(
                        id = tariff.tariffId,
                        timetableId = timetableId,
                        available = tariff.available,
                        baggage = tariff.baggage.map { baggage ->
                            Baggage(
                                id = baggage.id,
                                tariffId = tariff.tariffId,
                                discount = baggage.discount,
                                name = baggage.name,
                                price = baggage.price
                            )
                        },
                        distance = tariff.distance,
                        price = BigDecimal(tariff.price.toString()),
                        privilege = tariff.privilege.map { privilege ->
                            Privilege(
                                id = privilege.id,
                                tariffId = tariff.tariffId,
                                discount = privilege.discount,
                                name = privilege.name,
                                nameBy = privilege.nameBy,
                                nameEng = privilege.nameEng,
                                price = privilege.price
                            )
                        },
                        routeId = tariff.routeId,
                        train_type = tariff.train_type,
                        fromStationName = exp.from_station_db,
                        toStationName = exp.to_station_db,
                        fromStationExp = tariffs.from_exp,
                        toStationExp = tariffs.to_exp
                    )
                }
            }.orEmpty()
        )
    }

    /**
     * Recomputed on each access and joined with no separator, so exp codes "2100" and "2200" give
     * "21002200".
     */
    private val RouteInfo.routeCode: String
        get() = from.station_code_exp + to.station_code_exp
}
