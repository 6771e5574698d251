/*
 * Describes a saved favourite route by departure and arrival codes, with a createdAt number,
 * mapped by Gson from snake_case keys.
 */
package by.syvetia.railwayclient.data.api.dto.authorizationandusers

import com.google.gson.annotations.SerializedName

data class RouteFavoriteDTO(
    @SerializedName("arrival_code") val arrivalCode: String,
    @SerializedName("departure_code") val departureCode: String,
    @SerializedName("created_at") val createdAt: Long
)
