/*
 * Gson target for an authentication reply, which combines the AuthDTO tokens with a message, a
 * numeric status and the user info.
 */
package by.syvetia.railwayclient.data.api.dto.authorizationandusers

import com.google.gson.annotations.SerializedName

data class AuthResponseDTO(
    @SerializedName("auth") val auth: AuthDTO,
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Int,
    @SerializedName("user") val user: UserInfoDTO
)
