package by.syvetia.railwayclient.infrastructure.workers

import app.api.UserApi
import app.api.JwtTokenDTO
import app.logging.Logger
import app.network.flattenResponse
import app.presentation.PushTokenRegistrar
import by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO
import io.reactivex.Single
import retrofit2.Response

/** The auth server's token service (the user service, which also issues JWTs). */
val PushTokenRegistrar.tokenCheckerClient: UserApi
    get() = api

/** Stores the new JWT and, when the server sent one, the new refresh token. */
fun PushTokenRegistrar.saveTokenData(response: Response<JwtTokenDTO>) {
    val body = response.body() ?: return
    session.setToken(body.token)
    body.refreshToken?.takeIf { it.isNotBlank() }?.let(session::setRefreshToken)
}

/** Checks [token] with the server, sending the push tokens as [PushTokenRegistrar.registerToken] does. */
fun PushTokenRegistrar.verifyToken(token: String): Single<AuthResponseDTO> {
    val obsoleteToken = session.prefs.getString("FCM_OBSOLETE_REGISTRATION_TOKEN")
    val mainToken = session.getFcmRegistrationToken()
    val (newToken, oldToken) =
            if (obsoleteToken.isNotEmpty() && mainToken.isNotEmpty()) Pair(mainToken, obsoleteToken) else Pair(null, null)
    return api.verifyTokenWithDevice(token, "APP_KEY_PLACEHOLDER", newToken, oldToken, "1.4.12").flattenResponse { this }
}

/** The server took the token: the old push token is now replaced on its side and is forgotten. */
fun PushTokenRegistrar.checkToken(response: AuthResponseDTO) {
    if (session.prefs.getString("FCM_OBSOLETE_REGISTRATION_TOKEN").isNotEmpty() &&
            session.getFcmRegistrationToken().isNotEmpty()) {
        session.setObsoleteFcmRegistrationToken("")
    }
    Logger.d(this, "Token verified: ${response.status}")
}
