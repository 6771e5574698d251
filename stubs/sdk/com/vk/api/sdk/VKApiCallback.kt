package com.vk.api.sdk

/** Stand-in for the VK SDK's request callback: the answer of a request, or its failure. */
interface VKApiCallback<in T> {
    fun success(result: T)
    fun fail(error: Exception)
}
