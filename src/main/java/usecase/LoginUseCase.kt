package usecase

import account.UserInfo
import app.network.flattenResponse
import io.reactivex.Single
import preferences.AppSettings
import repository.LoginData
import repository.LoginResponseMapper
import repository.UserRepository

/**
 * Logs in with a login (or e-mail) and password: the session token, refresh token and the user's
 * profile are stored in the settings once the server accepts them.
 */
class LoginUseCase(val userRepository: UserRepository, val settings: AppSettings) {

    fun login(login: String, password: String): Single<LoginData> {
        // The device's push token goes along when there is one; a blank one is sent as null.
        val token = settings.getFcmRegistrationToken()
        return userRepository.api.login(if (token.isBlank()) null else token, login, password, "YOUR_CLIENT_KEY", true)
            .flattenResponse(LoginResponseMapper)
            .doOnSuccess { data ->
                settings.setToken(data.header)
                data.refreshToken?.let(settings::setRefreshToken)
                with(data.user) {
                    settings.setUserInfo(UserInfo(login, firstName, lastName, patronymic, email, phone, address, country, language,
                        lastLoginAddress, sex, attributes ?: "", emailUpdatable))
                }
            }
    }
}
