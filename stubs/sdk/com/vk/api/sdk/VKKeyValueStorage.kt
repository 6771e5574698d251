package com.vk.api.sdk

/** Stand-in for the VK SDK's key-value storage of the access token; only the member the app's code calls. */
interface VKKeyValueStorage {
    fun remove(key: String)
}
