package ru.ok.android.sdk

import android.content.Context

/**
 * Stand-in for the OK SDK session: no OK server is reached. [request] answers what a test handed in
 * ([setTestResponse]) and otherwise fails as if offline.
 */
class Odnoklassniki(context: Context, @JvmField val mAppId: String, @JvmField val mAppKey: String) {
    @JvmField
    var mAccessToken: String? = null

    @JvmField
    var mSessionSecretKey: String? = null

    @JvmField
    val okPayment = OkPayment(context)

    /** Calls an OK API method and returns its JSON answer. */
    fun request(method: String, params: Map<String, String>?): String {
        return testResponses[method] ?: throw java.io.IOException("OK API is not reachable: $method")
    }

    companion object {
        private val testResponses = HashMap<String, String>()

        /** For tests: the JSON answer of the OK API method [method] (null: none). */
        @JvmStatic
        fun setTestResponse(method: String, json: String?) {
            if (json == null) testResponses.remove(method) else testResponses[method] = json
        }
    }
}
