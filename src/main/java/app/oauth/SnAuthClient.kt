package app.oauth

import app.auth.SnAuthenticator
import by.syvetia.railwayclient.infrastructure.oauth.SN
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData
import io.reactivex.Single

/** Fetches the profile of a signed-in social-network user with the fetcher of that network. */
class SnAuthClient(private val fetchers: Map<SN, SnAuthenticator.SnAuthenticatorApi>) {
    fun fetchProfile(data: SNAuthenticationData): Single<SnAuthenticator.SnAuthResult> =
        fetchers[data.sn]?.authenticate(data)
            ?: Single.error(UnsupportedOperationException("No profile fetcher for ${data.sn}"))
}
