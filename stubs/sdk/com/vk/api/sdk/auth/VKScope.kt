package com.vk.api.sdk.auth

enum class VKScope {
    /**
     * Only three of the SDK's many scopes.
     */
    EMAIL, PHONE, OFFLINE
}
