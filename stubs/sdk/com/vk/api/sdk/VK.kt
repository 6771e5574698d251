package com.vk.api.sdk

import android.content.Context
import android.content.Intent
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKAuthManager
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.requests.VKRequest
import org.json.JSONObject

/**
 * Stand-in for the VK SDK entry point: no VK server is reached. A sign-in reports a cancelled login
 * unless a test has handed in a token ([setTestResult]); a request parses the answer a test handed in
 * ([setTestResponse]) and otherwise fails as if offline.
 */
object VK {
    /** Like the SDK's, set once the SDK is ready; the stand-in is ready from the start. */
    @JvmStatic
    var authManager: VKAuthManager? = VKAuthManager()

    private var config: VKApiManager? = null

    /** The SDK's api manager; unset until [initialize] as in the SDK. */
    @JvmStatic
    val apiManager: VKApiManager
        get() = config ?: throw UninitializedPropertyAccessException("lateinit property apiManager has not been initialized")

    private var testToken: VKAccessToken? = null
    private var testResponse: JSONObject? = null

    @JvmStatic
    fun initialize(context: Context) {
        config = VKApiManager(VKApiConfig(getAppId(context)))
    }

    /** The app id from the app's resource `com_vk_sdk_AppId`, or 0 when it has none. */
    @JvmStatic
    fun getAppId(context: Context): Int {
        val id = context.resources.getIdentifier("com_vk_sdk_AppId", "integer", context.packageName)
        return if (id == 0) 0 else context.resources.getInteger(id)
    }

    /** Answers the sign-in activity's result: a token a test handed in, else a cancelled login. */
    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: VKAuthCallback): Boolean {
        if (requestCode != VKAuthManager.VK_APP_AUTH_CODE) return false
        val token = testToken
        testToken = null
        if (token != null) callback.onLogin(token) else callback.onLoginFailed(VKAuthException(VKAuthException.CANCELLED, "User cancelled login"))
        return true
    }

    @JvmStatic
    fun <T> executeSync(request: VKRequest<T>): T {
        val response = testResponse ?: throw java.io.IOException("VK API is not reachable")
        return request.parse(response)
    }

    /** For tests: the token the next sign-in answers with (null: cancelled). */
    @JvmStatic
    fun setTestResult(token: VKAccessToken?) {
        testToken = token
    }

    /** For tests: the JSON answer of the next API requests. */
    @JvmStatic
    fun setTestResponse(response: JSONObject?) {
        testResponse = response
    }
    /** Told when the API answers that the access token is no longer valid. */
    @JvmField
    val tokenExpiredHandlers = ArrayList<VKTokenExpiredHandler>()
}

class VKApiConfig(val appId: Int)

class VKApiManager(val config: VKApiConfig)
