package by.syvetia.railwayclient.data.api.dto.authorizationandusers

import com.google.gson.annotations.SerializedName

/**
 * Model of user data.
 *
 */
data class UserDataDTO(
    @SerializedName("address")
    val address: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("email")
    val email: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("patronymic")
    val patronymic: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("sex")
    val sex: String?,
    @SerializedName("attributes")
    val attributes: String?,
)
