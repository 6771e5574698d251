package data

import app.mapping.FavoritesRepository
import app.route.RouteQuery
import app.search.RouteTimetableLoader
import app.timetable4.Timetable
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The steps of [RouteTimetableLoader.loadRoute] that take a stored favourite route. Kind 11 (the
 * only one) loads the route's everyday timetable.
 */
class RouteFunction(val loader: RouteTimetableLoader, val kind: Int) : Function<RouteQuery, SingleSource<Timetable>> {
    override fun apply(route: RouteQuery): SingleSource<Timetable> =
        loader.client.searchRoutes(route.departureStation, route.destinationStation, loader.scheduler.currentDates().allDays)
}

/**
 * The steps of [RouteTimetableLoader.loadRoute] that take a loaded timetable. Kind 9 (the only one)
 * stores it, with its rows and tariffs, as the route's offline timetable.
 */
class RouteCompletableFunction(val loader: RouteTimetableLoader, val kind: Int) : Function<Timetable, CompletableSource> {
    override fun apply(timetable: Timetable): CompletableSource {
        val dao = loader.client.timetableDao
        return loader.client.completeInTransaction(listOf(
            dao.insertFavoriteTimetable(timetable),
            dao.insertTimetableItems(timetable.timetableItems),
            dao.insertTariffs(timetable.tariffs)))
    }
}

/**
 * The steps of [RouteTimetableLoader.loadRoute] that update a stored favourite route. Kind 3 (the
 * only one) stores it again with the time of this load.
 */
class RepositoryCompletableFunction(val repository: FavoritesRepository, val kind: Int) : Function<RouteQuery, CompletableSource> {
    override fun apply(route: RouteQuery): CompletableSource {
        route.setTimestamp(System.currentTimeMillis())
        return repository.save(route)
    }
}
