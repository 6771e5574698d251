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
 * The steps of [RouteTimetableLoader.loadRoute] that update a stored favourite route. Kind 3 (the
 * only one) updates its row with the time of this load, marked as available offline (its timetable
 * is stored now), which the favourites read to open it without a connection. An update, not a
 * save: the save's INSERT OR REPLACE deletes the row first, and with it (ON DELETE CASCADE) the
 * timetable just stored.
 */
class RepositoryCompletableFunction(val repository: FavoritesRepository, val kind: Int) : Function<RouteQuery, CompletableSource> {
    override fun apply(route: RouteQuery): CompletableSource {
        route.setTimestamp(System.currentTimeMillis())
        route.active = true
        return repository.favoritesDao.updateRoute(route)
    }
}
