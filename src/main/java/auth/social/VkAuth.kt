/*
 * Runs a VK login, using the installed VK app when it handles the SDK auth action and the SDK's
 * web view activity otherwise. It reports the result to an optional listener and to the
 * BehaviorProcessor returned by signIn. Results reach the shared VKAuthCallback only when the host
 * forwards them to onActivityResult2, which hands them to VK.onActivityResult. Success emits the
 * token with the VK user id, while failure passes the SDK's VKAuthException on unchanged and logs
 * it to the crash reporter.
 */
package auth.social

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import app.crashreport.CrashReporter

import by.syvetia.railwayclient.infrastructure.oauth.SN
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData

import com.vk.api.sdk.ui.VKWebViewAuthActivity
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.*
import com.vk.api.sdk.exceptions.VKAuthException

import java.util.ArrayList

class VkAuth(
        private val listener: SocialAuthenticator.AuthListener?,
        private val logger: CrashReporter
) : SocialAuthenticator {

    private val resultSubject: io.reactivex.processors.BehaviorProcessor<SNAuthenticationData> = io.reactivex.processors.BehaviorProcessor.create()

    private val callback = object : VKAuthCallback {

        override fun onLogin(token: VKAccessToken) {
            resultSubject.onNext(SNAuthenticationData(SN.VK, token.accessToken, token.userId))
            listener?.onSuccess(SNAuthenticationData(SN.VK, token.accessToken, token.userId))
        }

        override fun onLoginFailed(error: VKAuthException) {
            resultSubject.onError(error)
            listener?.onError(error)
            logger.logError("VK: onLoginFailed.", error)
        }

    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Any exception from the SDK is logged and swallowed, so in that case neither the
            // processor nor the listener hears anything.
            VK.onActivityResult(requestCode, resultCode, data, callback)
        } catch (e: NullPointerException) {
            logger.logError("VK nullPointerException.", e)
        } catch (e: Exception) {
            logger.logError("VK exception.", e)
        }
    }

    override fun startLogin(activity: Activity) {
        // OFFLINE is appended below, so the final set is EMAIL, PHONE and OFFLINE, and toHashSet
        // later drops any duplicates.
        var scopes: Collection<VKScope> = listOf(VKScope.EMAIL, VKScope.PHONE)

        // the SDK has to be initialized before logging in
        if (VK.authManager == null) {
            throw UninitializedPropertyAccessException("lateinit property authManager has not been initialized")
        }

        var appId: Int
        // Reading the app id from the API manager's config may throw, and any exception falls back
        // to VK.getAppId. A result of 0 aborts the login below.
        try {
            appId = VK.apiManager.config.appId
        } catch (e: Exception) {
            appId = VK.getAppId(activity)
        }

        val offlineScope = VKScope.OFFLINE
        if (!scopes.contains(offlineScope)) {
            scopes = scopes + offlineScope
        }

        if (appId == 0) {
            throw IllegalStateException("AppId is empty! Find out how to get your appId at https://vk.com/dev/access_token")
        }

        val scopesSet = scopes.toHashSet()

        val pm = activity.packageManager
        // Only activities in the com.vkontakte.android package count, so another app answering the
        // same action does not switch to the app flow.
        val infos = pm?.queryIntentActivities(Intent("com.vkontakte.android.action.SDK_AUTH", null), PackageManager.MATCH_DEFAULT_ONLY)

        var vkApplicationInstalled = false
        if (infos != null && infos.isNotEmpty()) {
            for (info in infos) {
                if (info.activityInfo.packageName == "com.vkontakte.android") {
                    vkApplicationInstalled = true
                }
            }
        }

        // The app flow gets its scopes as one comma-joined string in hash-set order, and the web
        // flow gets a list of scope names. Both send request code 282 and the same redirect URL.
        if (vkApplicationInstalled) {
            val intent = Intent("com.vkontakte.android.action.SDK_AUTH", null)
            intent.`package` = "com.vkontakte.android"
            val extras = Bundle()
            extras.putInt("client_id", appId)
            extras.putBoolean("revoke", true)
            extras.putString("scope", scopesSet.joinToString(","))
            extras.putString("redirect_url", "https://oauth.vk.com/blank.html")
            intent.putExtras(extras)
            activity.startActivityForResult(intent, 282)
        } else {
            val intent = Intent(activity, VKWebViewAuthActivity::class.java)
            val extras = Bundle()
            extras.putInt("vk_app_id", appId)
            extras.putStringArrayList("vk_app_scope", ArrayList(scopesSet.map { it.name }))
            extras.putString("vk_app_redirect_url", "https://oauth.vk.com/blank.html")
            intent.putExtra("vk_auth_params", extras)
            activity.startActivityForResult(intent, 282)
        }
    }

    override fun signIn(activity: Activity, snAccountName: String?): io.reactivex.Flowable<SNAuthenticationData> {
        startLogin(activity)

        return resultSubject
    }
}
