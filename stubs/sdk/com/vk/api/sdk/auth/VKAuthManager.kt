package com.vk.api.sdk.auth

class VKAuthManager {
    companion object {
        const val VK_APP_AUTH_CODE = 282
    }
}
