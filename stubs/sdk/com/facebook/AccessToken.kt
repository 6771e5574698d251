package com.facebook

/**
 * Token and user id only; the SDK's AccessToken also requires an app id and permissions.
 */
class AccessToken(val token: String, val userId: String)
