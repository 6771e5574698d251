/*
 * Keeps the user's favourite routes and trains in two places: the JSON attributes of the profile
 * held in settings, which are sent to the server, and the local favorites repository. setFavorite
 * updates the profile first and changes the local store only after the server call succeeds. The
 * favourite checks read only the local store.
 */
package callbacks

import app.timetable.UserAttributesSerializer
import app.mapping.FavoritesRepository
import app.mapping.ResponseTransformer
import app.mapping.UserProfileDtoFlattener
import app.mapping.UserProfileRepository
import app.route.ListItem
import app.route.RouteQuery
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.network.flattenResponse
import preferences.profile
import preferences.AppSettings

class FavoriteSync(
    @JvmField val store: FavoritesRepository,
    private val api: UserProfileRepository,
    @JvmField val settings: AppSettings,
    private val mapper: UserAttributesSerializer
) {
    fun mergeFavorites(
        add: List<ListItem>? = null,
        remove: List<ListItem>? = null
    ): Single<*> {
        val profile = settings.profile

        // The attributes live in the profile as JSON; they are decoded, edited as mutable copies
        // and encoded back.
        val attributes = mapper.fromJson(profile.userAttributes)

        val favoriteRoutes = attributes.favoriteRoutes.toMutableList()
        val favoriteTrains = attributes.favoriteTrains.toMutableList()

        add?.also {
            favoriteRoutes += it.filterIsInstance<RouteQuery>()
            favoriteTrains += it.filterIsInstance<TrainFavorite>()
        }

        // Removal matches by key, not by identity: routes by primaryKey and trains by trainNumber,
        // so every stored entry with that key is dropped.
        remove?.also { items ->
            items.filterIsInstance<RouteQuery>().forEach { query ->
                favoriteRoutes.removeAll { it.primaryKey == query.primaryKey }
            }

            items.filterIsInstance<TrainFavorite>().forEach { favorite ->
                favoriteTrains.removeAll { it.trainNumber == favorite.trainNumber }
            }
        }

        attributes.favoriteRoutes = favoriteRoutes
        attributes.favoriteTrains = favoriteTrains
        // The profile object is changed before the request is sent; settings receives it back only
        // in doOnSuccess, once the update succeeds.
        profile.userAttributes = mapper.toJson(attributes)


        val api = api.userProfileApi
            .updateUser(profile.toDto())
            .flattenResponse(UserProfileDtoFlattener)
            .subscribeOn(Schedulers.io())

        return api.doOnSuccess { settings.profile = profile }
    }


    /**
     * Any error from the lookup is turned into a value by the exception mapper and cast to
     * Boolean.
     */
    fun isFavorite(favorite: ListItem): Single<Boolean> {
        return fetchFavorite(favorite)
            .flatMap { store.isFavorite(favorite) }
            .onErrorReturn { ResponseTransformer.EXCEPTION_MAPPER.apply(it) as Boolean }
    }

    fun fetchFavorite(instance: ListItem): Single<Boolean> = store.isFavorite(instance)


    /** Marks [item] favourite or not: in the user's profile first, then on the device. */
    fun setFavorite(item: ListItem, favorite: Boolean): io.reactivex.Completable =
        (if (favorite) mergeFavorites(add = listOf(item)) else mergeFavorites(remove = listOf(item)))
            .ignoreElement()
            .andThen(if (favorite) store.save(item) else store.remove(item))
}
