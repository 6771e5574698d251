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
    ) {
        /** The profile's id in the network (the `id` argument). */
        var uid: String? = id
        /** The profile's phone (the `extra` argument). */
        var phone: String? = extra

        /** A fetched profile: the same positions as the primary constructor. */
        constructor(uid: String?, email: String?, name: String?, firstName: String?, lastName: String?, birthday: String?, phone: String?) :
            this(uid, email, name, firstName, lastName, birthday, phone, null)

        operator fun component1() = uid
        operator fun component2() = accessToken
        operator fun component3() = refreshToken
        operator fun component4() = tokenType
        operator fun component5() = scope
        operator fun component6() = expiresAt
        operator fun component7() = phone
    }

    interface SnAuthenticatorApi {
        fun authenticate(authData: SNAuthenticationData): Single<SnAuthResult>
    }

    /** The profile of the user who signed in with [data]. */
    fun getProfile(data: SNAuthenticationData): Single<SnAuthResult> = authenticator.fetchProfile(data)

}
