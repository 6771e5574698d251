/*
 * Picks the sign-in authenticator for a social network; the when has no else branch, so each SN
 * value needs its own arm.
 */
package auth.factory

import app.crashreport.CrashReporter
import auth.social.FacebookAuth
import auth.social.OkAuth
import auth.social.SocialAuthenticator
import auth.social.VkAuth
import by.syvetia.railwayclient.infrastructure.oauth.SN

/** Builds the sign-in authenticator of a social network. */
class SnAuthenticatorsFactory {
    fun create(listener: SocialAuthenticator.AuthListener?, sn: SN, crashReporter: CrashReporter): SocialAuthenticator =
        when (sn) {
            // Only VK also receives the crash reporter.
            SN.VK -> VkAuth(listener, crashReporter)
            SN.OK -> OkAuth(listener)
            SN.FB -> FacebookAuth(listener)
        }
}
