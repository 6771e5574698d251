/*
 * Converts UserAttributes to and from JSON with Gson through UserAttributesDTO. toJson copies the
 * birthday, favorite trains and favorite routes into DTOs and serializes them. fromJson parses the
 * text back, logging the raw input and falling back to default attributes when parsing fails or
 * yields nothing.
 */
package app.timetable

import app.log.logDebug
import app.log.logError
import app.railway.model.UserAttributes
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.RouteFavoriteDTO
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.TrainFavoriteDTO
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserAttributesDTO
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class UserAttributesSerializer {

    /**
     * One Gson instance per serializer, shared by both directions.
     */
    private val gson = Gson()

    fun toJson(userAttributes: UserAttributes): String {
        // The DTO arguments are positional and must follow the constructors' parameter order;
        // routes pass arrivalCode before departureCode.
        return UserAttributesDTO(
            userAttributes.birthday,
            userAttributes.favoriteTrains.map { trainFavorite ->
                TrainFavoriteDTO(
                    trainFavorite.trainNumber,
                    trainFavorite.trainType,
                    trainFavorite.trainThread,
                    trainFavorite.trainName,
                    trainFavorite.fromStationCode,
                    trainFavorite.toStationCode,
                    trainFavorite.rowId
                )
            },
            userAttributes.favoriteRoutes.map { routeQuery ->
                RouteFavoriteDTO(
                    routeQuery.arrivalCode,
                    routeQuery.departureCode,
                    routeQuery.timestamp
                )
            }
        ).let(gson::toJson)
    }

    /**
     * A JsonSyntaxException from parsing is logged and never rethrown. Malformed input yields UserAttributes
     * built from a default DTO, while input that Gson turns into null yields UserAttributes().
     */
    fun fromJson(json: String): UserAttributes {
        val userAttributesDTO = try {
            // The whole input is written to the debug log before it is parsed.
            logDebug(json)
            gson.fromJson(json, UserAttributesDTO::class.java)
        } catch (e: JsonSyntaxException) {
            logError(e)
            UserAttributesDTO()
        }
        // Gson yields null for empty input
        return userAttributesDTO?.let { UserAttributes(it) } ?: UserAttributes()
    }

}
