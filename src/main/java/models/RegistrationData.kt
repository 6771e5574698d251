package models

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO

/** What the sign-up form sends for a new user; the login is the e-mail unless a social network gives one. */
class RegistrationData(
    var login: String,
    val name: String,
    val surname: String,
    val email: String,
    val language: String
) {
    /** The new user as the registration request's body. */
    fun toDto(): UserInfoDTO = UserInfoDTO(
        address = null, attributes = null, country = null, email = email, firstName = name, language = language,
        lastName = surname, login = login, patronymic = null, phone = null, sex = null, lastLoginAddress = null,
        emailUpdatable = true
    )
}
