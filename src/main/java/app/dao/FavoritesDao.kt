/*
 * Declares the favorite routes and trains operations for Room to implement. Every method returns
 * an RxJava type: writes return a Completable, and reads return a Single for one answer or a
 * Flowable for the stored lists. Routes are keyed by a String id and trains by their train number.
 */
package app.dao

import androidx.room.Dao
import app.route.RouteQuery
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/** Room DAO of favorite_routes and favorite_trains, implemented by Room's generated [FavoritesDaoImpl]. */
@Dao
interface FavoritesDao {
    fun insertRoute(route: RouteQuery): Completable
    fun insertTrain(train: TrainFavorite): Completable
    fun deleteRoute(route: RouteQuery): Completable
    fun deleteTrain(train: TrainFavorite): Completable
    fun updateRoute(route: RouteQuery): Completable
    fun deleteRoutes(routes: List<@JvmSuppressWildcards RouteQuery>): Completable
    fun deleteTrains(trains: List<@JvmSuppressWildcards TrainFavorite>): Completable
    fun getAllRoutes(): Flowable<List<RouteQuery>>
    fun getFavoriteTrains(): Flowable<List<TrainFavorite>>
    fun getRouteById(id: String): Single<RouteQuery>
    fun isRouteFavorite(routeId: String): Single<Boolean>
    fun isTrainFavorite(trainNumber: String): Single<Boolean>
    /**
     * Takes route ids, the same String key that getRouteById and isRouteFavorite use;
     * deleteTrainsNotIn takes train numbers instead.
     */
    fun deleteRoutesNotIn(ids: List<@JvmSuppressWildcards String>): Completable
    fun deleteTrainsNotIn(numbers: List<@JvmSuppressWildcards String>): Completable
    fun getAvailableOfflineRoutes(): Single<List<RouteQuery>>
}
