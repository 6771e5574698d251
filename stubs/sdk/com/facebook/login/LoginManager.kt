package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookActivity
import com.facebook.FacebookCallback
import com.facebook.internal.CallbackManagerImpl

/**
 * Stand-in for the SDK's login manager: no Facebook server is reached. The sign-in screen's answer is
 * a cancelled login unless a test has handed in a result ([setTestResult]).
 */
class LoginManager private constructor() {

    fun logOut() {
    }

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        (callbackManager as? CallbackManagerImpl)?.registerCallback(LOGIN_REQUEST_CODE) { _, _ ->
            val result = testResult
            testResult = null
            if (result != null) callback?.onSuccess(result) else callback?.onCancel()
            true
        }
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        val intent = Intent(activity, FacebookActivity::class.java)
        intent.putStringArrayListExtra("permissions", ArrayList(permissions ?: emptyList()))
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE)
    }

    companion object {
        private val LOGIN_REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
        private val instance = LoginManager()
        private var testResult: LoginResult? = null

        @JvmStatic
        fun getInstance(): LoginManager = instance

        /** For tests: the result the next sign-in answers with (null: cancelled). */
        @JvmStatic
        fun setTestResult(result: LoginResult?) {
            testResult = result
        }
    }
}
