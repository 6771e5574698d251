/*
 * Groups optional user attributes: a birthday number and the lists of favourite trains and routes.
 * Every field is nullable, so code that reads them must handle null.
 */
package by.syvetia.railwayclient.data.api.dto.authorizationandusers

import com.google.gson.annotations.SerializedName

data class UserAttributesDTO(
    @SerializedName("birthday") val birthday: Long? = null,
    @SerializedName("fav_trains") val favoriteTrains: List<TrainFavoriteDTO>? = null,
    @SerializedName("fav_routes") val favoriteRoutes: List<RouteFavoriteDTO>? = null
)
