package com.vk.api.sdk.exceptions

class VKAuthException(val webViewError: Int, val authError: String?) : Exception(authError) {
    val isCanceled: Boolean get() = webViewError == CANCELLED

    companion object {
        const val CANCELLED = -1
    }
}
