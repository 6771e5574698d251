/*
 * Stores and queries favourite routes and trains through the favourites DAO, choosing the DAO call
 * by the item's runtime type. Calls run on the IO scheduler. Route results are filled with their
 * departure and destination stations by zipping two station lookups.
 */
package app.mapping

import app.dao.FavoritesDao
import app.route.ListItem
import app.route.RouteQuery
import by.syvetia.railwayclient.data.db.AppDatabase
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class FavoritesRepository(
        database: AppDatabase
) : BaseDatabaseRepository(
        database = database
) {

    /**
     * Only builds the exception; the callers throw it.
     */
    fun <T : ListItem> unsupportedType(
            clazz: Class<T>
    ) = kotlin.TypeCastException(
            "Cast from ${ListItem::class.java} to $clazz is not provided by ${FavoritesDao::class.java}"
    )

    /**
     * Any type other than a route or a train throws at call time, before a Completable exists. The
     * caller therefore gets the exception directly, not through onError.
     */
    fun save(
            listItem: ListItem
    ): Completable = when (listItem) {
        is RouteQuery -> favoritesDao.insertRoute(listItem)
        is TrainFavorite -> favoritesDao.insertTrain(listItem)
        else -> throw unsupportedType(listItem.javaClass)
    }
            .subscribeOn(Schedulers.io())

    fun isFavorite(instance: ListItem): Single<Boolean> {
        // A route's key is its two station codes joined with no separator. For example, departure
        // 2100000 and destination 2100001 give 21000002100001.
        val request = when (instance) {
            is RouteQuery -> favoritesDao.isRouteFavorite(
                    instance.departureStationCode + instance.destinationStationCode
            )
            is TrainFavorite -> favoritesDao.isTrainFavorite(
                    instance.trainNumber
            )
            else -> throw unsupportedType(instance.javaClass)
        }
        return request.subscribeOn(Schedulers.io())
    }

    fun findById(id: String): Single<RouteQuery> =
            favoritesDao.getRouteById(id)
                    .flatMap { loadRoute(it) }
                    .subscribeOn(Schedulers.io())

    // Loads the stations of every route and combines the results
    fun saveAll(
            routeQueries: List<RouteQuery>
    ): Single<List<RouteQuery>> = if (routeQueries.isEmpty())
        /**
         * The empty case is answered directly because RxJava's zip over an empty list signals
         * NoSuchElementException instead of emitting an empty list.
         */
        Single.just(routeQueries)
    else Single.zip(routeQueries.map(::loadRoute)) { results -> results.map { it as RouteQuery } }

    /**
     * Writes the stations into the given route object itself and emits that same instance. If
     * either lookup fails, the whole Single fails.
     */
    fun loadRoute(routeQuery: RouteQuery): Single<RouteQuery> = Single.zip(
            getStationByCode(routeQuery.departureStationCode),
            getStationByCode(routeQuery.destinationStationCode),
            io.reactivex.functions.BiFunction { departure, destination -> routeQuery.apply { departureStation = departure; destinationStation = destination } })

    /** Takes a route or train out of the device's favourites; other types throw as in [save]. */
    fun remove(
            listItem: ListItem
    ): Completable = when (listItem) {
        is RouteQuery -> favoritesDao.deleteRoute(listItem)
        is TrainFavorite -> favoritesDao.deleteTrain(listItem)
        else -> throw unsupportedType(listItem.javaClass)
    }
            .subscribeOn(Schedulers.io())

    /**
     * Obtained from the database on first use.
     */
    val favoritesDao: app.dao.FavoritesDao by lazy {
        database.favoritesDao()
    }
}
