package ru.ok.android.sdk

import org.json.JSONObject

interface OkListener {
    fun onSuccess(json: JSONObject)
    fun onError(error: String?)
}

interface OkAuthListener : OkListener {
    fun onCancel(error: String?)
}
