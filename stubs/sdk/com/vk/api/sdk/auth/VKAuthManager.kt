package com.vk.api.sdk.auth

import com.vk.api.sdk.VKKeyValueStorage

class VKAuthManager {
    /** Where the SDK keeps the access token; the stand-in keeps none, so there is nothing to remove. */
    val keyValueStorage: VKKeyValueStorage = object : VKKeyValueStorage {
        override fun remove(key: String) {}
    }

    companion object {
        const val VK_APP_AUTH_CODE = 282
    }
}
