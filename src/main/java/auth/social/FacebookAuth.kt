/*
 * Runs a Facebook login through the SDK's LoginManager and reports the outcome twice: to the
 * optional listener and through the BehaviorProcessor returned by signIn. startLogin registers the
 * shared callback on the callback manager and opens the login dialog. The host must then pass its
 * activity results to onActivityResult2 so the manager can invoke that callback. Success emits the
 * access token and completes the processor, while cancel and error fail it with an AuthException.
 */
package auth.social

import android.app.Activity
import android.content.Intent

import app.events.config.ResourceUtils

import by.syvetia.railwayclient.infrastructure.oauth.SN
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData
import by.rw.client.R

import com.facebook.login.LoginManager

import com.facebook.login.LoginResult
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl

import app.logging.Logger

class FacebookAuth(private val listener: SocialAuthenticator.AuthListener?) : SocialAuthenticator {

    private val callbackManager: CallbackManager = CallbackManagerImpl()
    /**
     * Once it has completed or failed, later subscribers get only that terminal event, so one
     * instance serves one login.
     */
    private val resultSubject: io.reactivex.processors.BehaviorProcessor<SNAuthenticationData> = io.reactivex.processors.BehaviorProcessor.create()

    private val callback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            listener?.onSuccess(SNAuthenticationData(SN.FB, result.accessToken.token))
            resultSubject.onNext(SNAuthenticationData(SN.FB, result.accessToken.token))
            resultSubject.onComplete()
        }

        override fun onCancel() {
            resultSubject.onError(AuthException("cancelled", 1))
            listener?.onError(AuthException("cancelled", 1))

            Logger.log(this, "FB auth cancelled")
        }

        override fun onError(error: FacebookException) {
            // A null or a blank SDK message both fall back to the unknown-error string, which is
            // then formatted into the auth-error text with status 2.
            val errorMessage = error.message?.ifBlank { ResourceUtils.getString(R.string.sn_unknown_error) }
                    ?: ResourceUtils.getString(R.string.sn_unknown_error)
            val exception = AuthException(ResourceUtils.getFormattedString(R.string.sn_auth_error, errorMessage), 2)

            resultSubject.onError(exception)
            listener?.onError(exception)

            Logger.log(this, "FB auth error: $error")
        }

    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun startLogin(activity: Activity) {
        val loginManager = LoginManager.getInstance()
        // Clears any current Facebook session before the new login starts.
        loginManager.logOut()
        loginManager.registerCallback(callbackManager, callback)
        loginManager.logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    override fun signIn(activity: Activity, snAccountName: String?): io.reactivex.Flowable<SNAuthenticationData> {
        startLogin(activity)

        return resultSubject
    }
}
