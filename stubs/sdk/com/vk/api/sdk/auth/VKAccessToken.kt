package com.vk.api.sdk.auth

class VKAccessToken(val userId: String?, val accessToken: String, val email: String? = null, val phone: String? = null)
