package callbacks

import account.UserInfo
import account.toUserInfo
import app.timetable.UserAttributesSerializer
import app.mapping.FavoritesRepository
import app.route.RouteQuery
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

abstract class FavoritesSource(@JvmField val store: FavoritesRepository, private val mapper: UserAttributesSerializer) {

    /**
     * Syncs the database to the profile. Missing favourites are added first; entries absent from
     * the profile are removed after that.
     */
    fun loadFavorites(layout: UserInfo): Completable {
        val attributes = mapper.fromJson(layout.userAttributes)

        // Routes and trains share one list and are split by type again for the retain calls.
        val favorites = attributes.favoriteRoutes + attributes.favoriteTrains

        // Сохраняет в базу избранное из профиля, которого там ещё нет
        val f0: Completable = store.completeInTransaction(
            favorites.map { favorite ->
                store.isFavorite(favorite).flatMapCompletable { isFavorite ->
                    if (isFavorite) Completable.complete() else store.save(favorite)
                }
            }
        ).subscribeOn(Schedulers.io())

        // Оставляет в базе только избранное из профиля
        val f1: Completable = Completable.mergeArray(
            store.favoritesDao.deleteRoutesNotIn(favorites.filterIsInstance<RouteQuery>().map(RouteQuery::primaryKey)),
            store.favoritesDao.deleteTrainsNotIn(favorites.filterIsInstance<TrainFavorite>().map(TrainFavorite::trainNumber))
        ).subscribeOn(Schedulers.io())

        // The retain step starts only after adding completes, so a failed add deletes nothing.
        return f0.andThen(f1)
    }

    /** Brings the saved favourites in line with those of the profile [userInfo] just signed in with. */
    fun saveOrRestoreFavorites(userInfo: by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO) {
        loadFavorites(userInfo.toUserInfo()).blockingAwait()
    }
}
