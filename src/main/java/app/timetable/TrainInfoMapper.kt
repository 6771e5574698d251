/*
 * Helpers that turn timetable DTOs into domain entities and format values for display. Place and
 * Price ids are built by appending list positions to the parent id, tariffs are matched by station
 * and train type, and date and time formatting is handed to the injected TimetableDateFormatter.
 */
package app.timetable

import by.syvetia.railwayclient.data.api.dto.BaseRoute
import by.syvetia.railwayclient.data.api.dto.Place as PlaceDTO
import by.syvetia.railwayclient.data.api.dto.RouteTariff
import by.syvetia.railwayclient.domain.model.Duration
import by.syvetia.railwayclient.domain.model.entities.timetable.Baggage
import by.syvetia.railwayclient.domain.model.entities.timetable.Place
import by.syvetia.railwayclient.domain.model.entities.timetable.Price
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import app.timetable3.TimetableDateFormatter
import java.math.BigDecimal
import java.util.Locale

/**
 * 一组对火车信息槽进行映射的实用函数。
 */
open class TrainInfoMapper(@JvmField val formatters: TimetableDateFormatter) {

    fun mapPlaces(places: List<PlaceDTO>, itemId: String): List<Place> {
        // Ids are plain concatenation: itemId "A" gives places "A0", "A1", and the second price of
        // "A0" gets "A01"; prices switch '.' to ',' and numberOfSeats sums price_multi places, 0
        // when it is null.
        return places.mapIndexed { index, dto ->
            val id = "${itemId}$index"
            Place(
                id = id,
                itemId = itemId,
                carType = dto.car_type,
                freeSeats = dto.free_seats.orEmpty(),
                price = dto.price.orEmpty().replace('.', ','),
                priceType = dto.price_type.orEmpty(),
                numberOfSeats = dto.price_multi?.sumOf { it.places } ?: 0,
                priceMulti = dto.price_multi?.mapIndexed { priceIndex, priceDTO ->
                    val priceId = "${id}$priceIndex"
                    Price(
                        id = priceId,
                        placeId = id,
                        places = priceDTO.places,
                        classservice = priceDTO.classservice.orEmpty(),
                        prices = priceDTO.prices,
                    )
                }.orEmpty(),
            )
        }
    }

    fun buildDuration(minutes: Int): Duration {
        val times = splitTime(minutes)
        return Duration(
            minutes,
            times.first,
            times.second
        )
    }

    /**
     * Integer division and remainder by 60 with no zero padding: 135 gives ("2", "15") and 65
     * gives ("1", "5").
     */
    fun splitTime(time: Int): Pair<String, String> {
        val hours = time / 60
        val minutes = time % 60
        return Pair(hours.toString(), minutes.toString())
    }

    /**
     * Lowercases with the JVM default locale, so the result can vary with locale settings.
     */
    fun getInternationalLowercase(): String {
        return "INTERNATIONAL".lowercase(Locale.getDefault())
    }

    fun joinStations(titleStationFrom: String, titleStationTo: String): String {
        return titleStationFrom + " - " + titleStationTo
    }

    /**
     * True only for an exactly empty element; blank strings such as " " do not count.
     */
    fun containsEmpty(info: List<String>): Boolean {
        return info.contains("")
    }

    /**
     * Empty lists and places whose price_multi is null count as no bike permission. On the JVM
     * this extension compiles to hasBikeAllowed(List), which is why the list-argument wrapper
     * below needs its own JvmName.
     */
    fun List<PlaceDTO>.hasBikeAllowed(): Boolean {
        if (isEmpty()) return false
        return any { place ->
            place.price_multi?.any { price ->
                price.is_bike_allowed
            } ?: false
        }
    }

    /**
     * All three formatters pass an Int value to formatters.formatTime and differ only in the
     * formatter chosen.
     */
    fun formatDate(date: Int): String =
        formatters.formatTime(formatters.isoDateFormatter, date)

    fun formatShortDate(date: Int): String =
        formatters.formatTime(formatters.dayMonthFormatter, date)

    fun formatTime(time: Int): String =
        formatters.formatTime(formatters.timeFormatter, time)

    /**
     * A place with car_type 0 makes the result true at once; otherwise price_multi places are
     * summed across all places, so places of 0 and 3 give 3 and true, while all zeros or all null
     * lists give false.
     */
    fun hasPlaces(places: List<PlaceDTO>): Boolean {
        var count = 0
        for (place in places) {
            // car_type 为 0 的车厢直接视为有座位
            if (place.car_type == 0) {
                count++
                break
            }
            val priceMulti = place.price_multi ?: continue
            for (price in priceMulti) {
                count += price.places
            }
        }
        return count != 0
    }

    /**
     * 在 [routeTariffs] 中找出与 [route] 车站相符的条目，再从其 tariffs 中选出与车次类型相同的运价并映射为 [Tariff]。
     */
    fun mapTariff(routeId: String, routeTariffs: List<RouteTariff>?, route: BaseRoute): Tariff? {
        // Null is returned when routeTariffs is null or either find step has no match; only the
        // first match of each is used, and price goes through toString so BigDecimal gets its
        // printed digits.
        return routeTariffs?.find { tariff ->
            tariff.from_exp == route.fromStationExp && tariff.to_exp == route.toStationExp
        }?.tariffs?.find { trainTariff ->
            trainTariff.train_type == route.trainType
        }?.let { trainTariff ->
            Tariff(
                id = trainTariff.tariffId,
                timetableId = routeId,
                available = trainTariff.available,
                baggage = trainTariff.baggage.map { baggage ->
                    Baggage(
                        id = baggage.id,
                        tariffId = trainTariff.tariffId,
                        discount = baggage.discount,
                        name = baggage.name,
                        price = baggage.price,
                    )
                },
                distance = trainTariff.distance,
                price = BigDecimal(trainTariff.price.toString()),
                privilege = trainTariff.privilege.map { privilege ->
                    Privilege(
                        id = privilege.id,
                        tariffId = trainTariff.tariffId,
                        discount = privilege.discount,
                        name = privilege.name,
                        nameBy = privilege.nameBy,
                        nameEng = privilege.nameEng,
                        price = privilege.price,
                    )
                },
                trainTariff.routeId,
                train_type = trainTariff.train_type,

                fromStationName = route.fromStationDb,
                toStationName = route.toStationDb,
                fromStationExp = route.fromStationExp,
                toStationExp = route.toStationExp,
            )
        }
    }

    /** The same check called with the list as argument, as the mappers call it. */
    @JvmName("hasBikeAllowedIn")
    fun hasBikeAllowed(places: List<PlaceDTO>): Boolean = places.hasBikeAllowed()
}
