package com.facebook

import org.json.JSONObject

/**
 * Stand-in for the Facebook SDK's GraphResponse (the SDK is not served here): the answer of a Graph
 * request, either a JSON body or a request error. No request is ever sent by the stand-ins.
 */
class GraphResponse(
    @get:JvmName("getJSONObject") val jsonObject: JSONObject?,
    val error: FacebookRequestError?
)
