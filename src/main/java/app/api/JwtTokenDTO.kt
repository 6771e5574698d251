package app.api

import com.google.gson.annotations.SerializedName

/** A JWT issued for a refresh token; the server may also rotate the refresh token. */
data class JwtTokenDTO(
    @SerializedName("jwt") val token: String,
    @SerializedName("refreshToken") val refreshToken: String? = null
)
