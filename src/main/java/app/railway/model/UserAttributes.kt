/*
 * Holds a user's birthday and favorite routes and trains. It is built either directly or from the
 * API transfer object, with favorites sorted on the way.
 */
package app.railway.model

import app.route.RouteQuery
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserAttributesDTO
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite

data class UserAttributes(
    var birthday: Long? = null,
    var favoriteRoutes: List<RouteQuery> = emptyList(),
    var favoriteTrains: List<TrainFavorite> = emptyList()
) {
    /**
     * Each favorites list is sorted with its comparator before being mapped to domain objects. A
     * null list in the transfer object becomes an empty list, and the birthday is copied as is,
     * even when null.
     */
    constructor(dto: UserAttributesDTO) : this(
        dto.birthday,
        dto.favoriteRoutes?.sortedWith(RouteFavoriteComparator())
            ?.map { RouteQuery(it.departureCode, it.arrivalCode, it.createdAt) } ?: emptyList(),
        dto.favoriteTrains?.sortedWith(TrainFavoriteComparator())?.map {
            // Arguments are positional, so their order must match the TrainFavorite constructor's
            // parameters.
            TrainFavorite(
                it.trainNumber,
                it.trainThread,
                it.trainTitle,
                it.trainType,
                it.fromStationExp,
                it.toStationExp,
                it.createdAt
            )
        } ?: emptyList()
    )

    // The birthday is left out of the string form
    override fun toString(): String =
        "UserAttributes(favoriteRoutes=$favoriteRoutes, favoriteTrains=$favoriteTrains)"
}
