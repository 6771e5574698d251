package com.vk.api.sdk.requests

import org.json.JSONObject

abstract class VKRequest<T>(val method: String) {
    abstract fun parse(r: JSONObject): T
}
