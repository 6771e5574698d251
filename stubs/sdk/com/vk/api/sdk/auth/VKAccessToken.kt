package com.vk.api.sdk.auth

class VKAccessToken(val userId: String?, val accessToken: String, val email: String? = null, val phone: String? = null) {
    companion object {
        /** The storage keys of a saved token. */
        @JvmField
        val KEYS = listOf("user_id", "access_token", "email", "phone")
    }
}
