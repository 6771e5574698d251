/*
 * Performs an OK login by launching the SDK's OkAuthActivity directly and reading its result
 * intent by hand. The token goes to an optional listener and to the BehaviorProcessor returned by
 * signIn. startLogin creates and stores the Odnoklassniki session, and onActivityResult2 acts only
 * once that session exists and the request code is 22890. On success it copies the token and
 * secret key into the session, reloads the SDK's saved payment queue and then reports the token.
 * Errors sent to the callback's onError are wrapped in AuthException with status 2.
 */
package auth.social

import android.app.Activity
import android.content.Intent
import android.util.Log

import app.events.config.ResourceUtils

import by.syvetia.railwayclient.infrastructure.oauth.SN
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData
import by.rw.client.R

import java.util.ArrayList

import app.logging.Logger

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ru.ok.android.sdk.OkAuthActivity
import ru.ok.android.sdk.Odnoklassniki
import ru.ok.android.sdk.OkAuthListener
import ru.ok.android.sdk.OkPayment
import ru.ok.android.sdk.util.OkAuthType

class OkAuth(private val listener: SocialAuthenticator.AuthListener?) : SocialAuthenticator {

    private val resultSubject: io.reactivex.processors.BehaviorProcessor<SNAuthenticationData> = io.reactivex.processors.BehaviorProcessor.create()
    /**
     * Null until startLogin runs, and while it is null onActivityResult2 ignores every result.
     */
    private var session: Odnoklassniki? = null

    /**
     * Both methods notify the processor first and the listener second, and on success the
     * processor completes before the listener hears of it.
     */
    private val callback = object {
        fun onError(error: String?) {
            val errorMessage = if (error.isNullOrBlank()) ResourceUtils.getString(R.string.sn_unknown_error) else error
            val exception = AuthException(ResourceUtils.getFormattedString(R.string.sn_auth_error, errorMessage), 2)

            resultSubject.onError(exception)
            listener?.onError(exception)

            Logger.log(this, "OK auth failed: $errorMessage")
        }

        fun onSuccess(session: JSONObject) {
            resultSubject.onNext(SNAuthenticationData(SN.OK, session.getString("access_token")))
            resultSubject.onComplete()
            listener?.onSuccess(SNAuthenticationData(SN.OK, session.getString("access_token")))
        }
    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        val auth = session
        val cb = callback

        if (auth != null) {
            if (requestCode == 22890) {
                // do next if this is our activity result
                if (requestCode == 22890) {
                    val access_token = data!!.getStringExtra("access_token")
                    // No token in the result means the login did not succeed, and the error extra
                    // is passed on for reporting.
                    if (access_token == null) {
                        val error = data.getStringExtra("error")
                        // result code 3 marks a cancelled login
                        if (resultCode == 3 && (cb as Any) is OkAuthListener) {
                            (cb as OkAuthListener).onCancel(error)
                        } else {
                            cb.onError(error)
                        }
                    } else {
                        val session_secret_key = data.getStringExtra("session_secret_key")
                        val refresh_token = data.getStringExtra("refresh_token")
                        // A missing expires_in reads as 0, and only positive values are put into
                        // the result object below.
                        val expires_in = data.getLongExtra("expires_in", 0)
                        auth.mAccessToken = access_token
                        // When no session secret key is returned, the refresh token is stored in
                        // its place.
                        auth.mSessionSecretKey = session_secret_key ?: refresh_token

                        val `object` = JSONObject()

                        // A JSONException here is swallowed, and the callback still gets whatever
                        // entries were put.
                        try {
                            `object`.put("access_token", auth.mAccessToken)
                            `object`.put("session_secret_key", auth.mSessionSecretKey)
                            if (expires_in > 0)
                                `object`.put("expires_in", expires_in)
                        } catch (e: JSONException) {
                            // ignored
                        }

                        // reload the SDK's pending transaction queue
                        val trxManager = auth.okPayment
                        // The in-memory queue is emptied and rebuilt from the JSON array saved
                        // under the "queue" preference key. For example,
                        // [{"id":"1","amount":"10","currency":"USD"}] yields one transaction with
                        // tries 0, because optInt turns a missing field into 0.
                        trxManager.queue.clear()
                        val queue = trxManager.queue
                        val savedQueue = trxManager.prefs.getString("queue", null)
                        val pending = ArrayList<OkPayment.Transaction>()
                        if (!savedQueue.isNullOrEmpty()) {
                            try {
                                val array = JSONArray(savedQueue)
                                for (index in 0 until array.length()) {
                                    val item = array.getJSONObject(index)
                                    val trx = trxManager.Transaction()
                                    trx.id = item.getString("id")
                                    trx.amount = item.getString("amount")
                                    trx.currency = item.getString("currency")
                                    trx.tries = item.optInt("tries")
                                    pending.add(trx)
                                }
                            } catch (e: JSONException) {
                                Log.e("ok_android_sdk", "Reading TRX queue from $savedQueue: ${e.message}", e)
                            }
                        }
                        queue.addAll(pending)
                        // Sending starts only when at least one saved transaction was restored.
                        if (!trxManager.queue.isEmpty()) {
                            trxManager.TransactionsTask().execute()
                        }

                        // Reported after the queue work, using the token from the object built
                        // above.
                        cb.onSuccess(`object`)
                    }
                }
            }
        }
    }

    override fun startLogin(activity: Activity) {
        // Fails with an IllegalArgumentException carrying the no_application_data text when the id
        // or key literal is blank.
        require("YOUR_OK_APP_ID".isNotBlank() && "YOUR_OK_APP_KEY".isNotBlank()) {
            activity.getString(R.string.no_application_data)
        }

        // Stored so that onActivityResult2 will accept the result of this login.
        val session = Odnoklassniki(activity.applicationContext, "YOUR_OK_APP_ID", "YOUR_OK_APP_KEY")
                .also { this.session = it }

        val authType = OkAuthType.ANY
        val scopes = arrayOf("VALUABLE_ACCESS")

        val intent = Intent(activity, OkAuthActivity::class.java)

        intent.putExtra("client_id", session.mAppId)
        intent.putExtra("application_key", session.mAppKey)
        intent.putExtra("redirect_uri", "okauth://okYOUR_OK_APP_ID")

        intent.putExtra("auth_type", authType)
        intent.putExtra("scopes", scopes)

        // 22890 is the code that onActivityResult2 checks, and a result under any other code is
        // ignored.
        activity.startActivityForResult(intent, 22890)
    }

    override fun signIn(activity: Activity, snAccountName: String?): io.reactivex.Flowable<SNAuthenticationData> {
        startLogin(activity)

        return resultSubject
    }
}
