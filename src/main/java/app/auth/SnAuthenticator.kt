package app.auth

import app.oauth.SnAuthClient
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData
import io.reactivex.Single
import java.util.Date

class SnAuthenticator(val authenticator: SnAuthClient) {

    /**
     * Only the var fields are readable afterwards; id, extra and date are constructor parameters
     * and are dropped.
     */
    class SnAuthResult(
        id: String? = null,
        var accessToken: String? = null,
        var refreshToken: String? = null,
        var tokenType: String? = null,
        var scope: String? = null,
        var expiresAt: String? = null,
        extra: String? = null,
        date: Date? = null
    )

    interface SnAuthenticatorApi {
        fun authenticate(authData: SNAuthenticationData): Single<SnAuthResult>
    }

}
