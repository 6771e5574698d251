package by.syvetia.railwayclient.infrastructure.workers

import app.dao.FavoritesDao
import app.mapping.FavoritesRepository
import app.route.RouteQuery
import app.search.RouteTimetableLoader
import app.timetable4.Timetable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** The favourites table of the device. */
fun FavoritesRepository.dao(): FavoritesDao = favoritesDao

/** The favourite routes stored now. */
fun FavoritesDao.getFavoriteRoutes(): Single<List<RouteQuery>> = getAllRoutes().firstOrError()

/** The favourite routes with their stations looked up (blocks; runs on the io scheduler). */
fun FavoritesRepository.saveFavoriteRoutes(routes: List<RouteQuery>): List<RouteQuery> =
        saveAll(routes).blockingGet()

/**
 * Online, loads the everyday timetable of each route and stores it as the route's offline
 * timetable (the one the route search reads offline), the route marked as available offline;
 * offline there is nothing to fetch.
 */
fun RouteTimetableLoader.fetchIfNeeded(routes: List<RouteQuery>): Single<List<Timetable>> {
    if (routes.isEmpty() || !client.network.isNetworkConnected()) return Single.just(emptyList())
    val allDays = scheduler.currentDates().allDays
    return Single.concat(routes.map { route ->
        client.searchRoutes(route.departureStation, route.destinationStation, allDays)
                .flatMap { timetable ->
                    // then marked as kept for offline use, as the route's own "Save offline" marks it
                    saveTimetable(timetable).andThen(data.RepositoryCompletableFunction(routeSource, 3).apply(route))
                            .toSingleDefault(timetable)
                }
    }).toList()
}

private fun RouteTimetableLoader.saveTimetable(timetable: Timetable): Completable {
    // The timetable arrives on the main thread; the transaction runs on the io scheduler. Stored
    // as the route's own load stores it (ResultMapper kind 9): with the rows' seat types, prices,
    // baggage and privileges, which the offline timetable needs to list a train.
    return Completable.defer {
        Completable.wrap(app.mapping.ResultMapper(this, 9).apply(timetable) as io.reactivex.CompletableSource)
    }.subscribeOn(Schedulers.io())
}
