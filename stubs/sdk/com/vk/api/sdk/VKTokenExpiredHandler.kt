package com.vk.api.sdk

/** Stand-in for the VK SDK's listener told when the access token has expired. */
interface VKTokenExpiredHandler {
    fun onTokenExpired()
}
