package auth.social

import android.app.Activity
import android.content.Intent

import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData

/**
 * Login results arrive through activity results, so the host activity must forward its
 * onActivityResult to onActivityResult2.
 */
interface SocialAuthenticator {
    /** Invoked inside parent's onActivityResult */
    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?)

    /** Launches auth process */
    fun startLogin(activity: Activity)

    /**
     * Launches auth process and returns Observable, which upon completion provides SNAuthenticationData.
     */
    fun signIn(activity: Activity, snAccountName: String?): io.reactivex.Flowable<SNAuthenticationData>

    /**
     * This is an optional callback route. Every implementation also reports through the stream
     * returned by signIn.
     */
    interface AuthListener {
        fun onSuccess(snAuthData: SNAuthenticationData)
        fun onError(e: Throwable)
    }
}
