package by.syvetia.railwayclient.data.api.dto.authorizationandusers

import rg.b_2

/**
 * Model of user data.
 *
 */
data class UserDataDTO(
    @b_2("address")
    val address: String?,
    @b_2("country")
    val country: String?,
    @b_2("email")
    val email: String,
    @b_2("firstName")
    val firstName: String,
    @b_2("language")
    val language: String,
    @b_2("lastName")
    val lastName: String,
    @b_2("patronymic")
    val patronymic: String?,
    @b_2("phone")
    val phone: String?,
    @b_2("sex")
    val sex: String?,
    @b_2("attributes")
    val attributes: String?,
)
