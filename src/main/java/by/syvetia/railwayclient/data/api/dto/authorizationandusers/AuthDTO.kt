/*
 * Holds the three tokens of an authentication result, which Gson fills from the JSON keys named in
 * the annotations.
 */
package by.syvetia.railwayclient.data.api.dto.authorizationandusers

import com.google.gson.annotations.SerializedName

data class AuthDTO(
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("jwt") val jwt: String,
    @SerializedName("refreshToken") val refreshToken: String
)
