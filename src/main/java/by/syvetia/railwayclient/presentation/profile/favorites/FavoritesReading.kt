package by.syvetia.railwayclient.presentation.profile.favorites

import app.dao.FavoritesDao
import app.mapping.FavoritesRepository
import app.route.ListItem
import app.route.RouteQuery
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/** The Room table of the favourites. */
val FavoritesRepository.dao: FavoritesDao
    get() = favoritesDao

/** The saved favourite routes and trains, as they are now. */
fun FavoritesDao.getFavorites(): Single<Pair<List<RouteQuery>, List<TrainFavorite>>> =
    Single.zip(getAllRoutes().firstOrError(), getFavoriteTrains().firstOrError(),
        BiFunction { routes: List<RouteQuery>, trains: List<TrainFavorite> -> routes to trains })

/** The favourites as list rows: the routes with their stations, and the trains (blocks to read the stations). */
fun FavoritesRepository.toFavoriteItems(favorites: Pair<List<RouteQuery>, List<TrainFavorite>>): Pair<List<ListItem>, List<ListItem>> =
    saveAll(favorites.first).blockingGet() to favorites.second
