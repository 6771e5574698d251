/*
 * Sends a push token to the server for verification and reports progress through an Int LiveData.
 * registerToken first checks connectivity and then checks for a non-blank token. If either check
 * fails, it posts a code and returns early. Otherwise it calls verifyTokenWithDevice on the IO
 * scheduler, hands the caller's action to a ResultConsumer on success, flattens the response and
 * chains a Completable. FareBreakdown is the completion handler and BundleSaveAction is the error
 * handler, and both are given hasBothTokens and the LiveData. logout and execute both run
 * registerToken with the session's primary token.
 */
package app.presentation

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.UserApi
import app.mapping.SwitchFunction
import app.mapping.UserProfileRepository
import app.network.NetworkMonitor
import app.wiring2.ContextSettingsHolder
import callbacks.ResultConsumer
import app.network.flattenResponse
import app.logging.Logger
import preferences.AppSettings
import preferences.TypedPreferences
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

class PushTokenRegistrar(val api: UserApi, val session: AppSettings, val preferences: ContextSettingsHolder, val tokenStore: UserProfileRepository, val connectivity: NetworkMonitor) {

    @SuppressLint("CheckResult")
    fun registerToken(pushToken: String, action: () -> Unit): LiveData<Int> {
        val loadingState = MutableLiveData<Int>()

        // True only when both the main FCM token and the obsolete token stored in preferences are
        // non-empty; this flag is passed to both subscribe handlers.
        val hasBothTokens = preferences.settings.getFcmRegistrationToken().length > 0 &&
                TypedPreferences.getString(preferences.settings.prefs, "FCM_OBSOLETE_REGISTRATION_TOKEN").length > 0

        val storedObsoleteToken = TypedPreferences.getString(preferences.settings.prefs, "FCM_OBSOLETE_REGISTRATION_TOKEN")
        val storedMainToken = preferences.settings.getFcmRegistrationToken()
        // The two stored tokens are sent only as a pair: if either one is empty, both arguments
        // become null.
        val (iosToken, obsoleteToken) = if (storedObsoleteToken.length > 0 && storedMainToken.length > 0) Pair(storedMainToken, storedObsoleteToken) else Pair(null, null)

        // When offline, 3 is posted and no request is made; postValue delivers the value
        // asynchronously, after the LiveData is returned.
        if (!connectivity.isNetworkConnected()) {
            return loadingState.apply { postValue(3) }
        }

        // isBlank also rejects whitespace-only tokens, which get state 5 and an error log.
        if (pushToken.isBlank()) {
            Logger.error(this, "Can't verify empty token")
            return loadingState.apply { postValue(5) }
        }

        // Verify the push token with the server
        api.verifyTokenWithDevice(pushToken, "APP_KEY_PLACEHOLDER", iosToken, obsoleteToken, "1.4.12")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .let { SingleDoOnSuccess(it, ResultConsumer(action, 2)) }
                .flattenResponse { this }
                .let { SingleFlatMapCompletable(it, { r: by.syvetia.railwayclient.data.api.dto.authorizationandusers.AuthResponseDTO -> SwitchFunction(this, 13).invoke(r) as io.reactivex.CompletableSource }) }
                .subscribe(FareBreakdown(hasBothTokens, this, loadingState), BundleSaveAction(hasBothTokens, this, loadingState))

        // Returned before the request finishes; its value is posted later by the handlers that
        // were given it.
        return loadingState
    }

    /**
     * Its action clears the primary token and stores an empty refresh token, and it is handed to
     * ResultConsumer after a successful verification call.
     */
    fun logout(): LiveData<Int> {
        return registerToken(session.getPrimaryToken()) {
            session.clearToken()
            session.setRefreshToken("")
        }
    }

    /** Verifies the stored session token with the server; the state tells the result, as for [registerToken]. */
    fun execute(): LiveData<Int> = registerToken(session.getPrimaryToken()) {}
}
