package com.vk.api.sdk.exceptions

/** Stand-in for the VK SDK's error answer of an API method; [code] is the API's error code. */
class VKApiExecutionException(val code: Int, message: String) : Exception(message) {
    /** Code 5: the user's authorization failed (the token is no longer valid). */
    val isInvalidCredentialsError: Boolean
        get() = code == 5
}
