/*
 * A two-argument function that searches trains between two stations for a direction-backed date,
 * then passes the search result to f together with a DiscountRules. The DiscountRules is built
 * from the holder, the calendar's current date, the route key, the car type filter and the
 * passengers of the order.
 */
package app.domain.orders

import app.catalog.CarType
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import kotlin.jvm.internal.Lambda
import orders.DetailedNumberedOrder
import java.util.Calendar

class RouteSearchFunction(
    val dependencies: TimetableRepositoryHolder,
    val direction: DirectionBackedDate,
    val calendar: Calendar,
    val routeKey: String,
    val filter: CarType,
    val timetable: DetailedNumberedOrder
) : Lambda<Any>(2), (Station, Station) -> Any {

    override fun invoke(from: Station, to: Station): Any {
        // The calendar is read on every call. Fields 1, 2, 5 and 7 are year, month, day of month
        // and day of week.
        return dependencies.timetableRepository.searchTrains(from, to, direction)
            .f(
                DiscountRules(
                    dependencies,
                    Date(calendar.get(1), calendar.get(2), calendar.get(5), calendar.get(7)),
                    routeKey,
                    filter,
                    timetable.passengers
                )
            )
    }
}
