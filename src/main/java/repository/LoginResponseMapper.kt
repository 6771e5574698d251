package repository

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO

/** The login answer as the app keeps it. */
object LoginResponseMapper : (AuthResponseDTO) -> LoginData {
    override fun invoke(response: AuthResponseDTO): LoginData = with(response.user) {
        LoginData(response.auth.accessToken, response.auth.refreshToken, login, email, phone, patronymic, firstName, lastName, null, this)
    }
}
