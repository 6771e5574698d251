/*
 * Describes a saved favourite train by its number, type, thread, title and from/to station fields,
 * plus a createdAt number. The @SerializedName annotations map the snake_case JSON keys onto the
 * camelCase properties for Gson.
 */
package by.syvetia.railwayclient.data.api.dto.authorizationandusers

import com.google.gson.annotations.SerializedName

data class TrainFavoriteDTO(
    @SerializedName("train_number") val trainNumber: String,
    @SerializedName("train_type") val trainType: String,
    @SerializedName("train_thread") val trainThread: String,
    @SerializedName("train_title") val trainTitle: String,
    @SerializedName("from_station_exp") val fromStationExp: String,
    @SerializedName("to_station_exp") val toStationExp: String,
    @SerializedName("created_at") val createdAt: Long
)
