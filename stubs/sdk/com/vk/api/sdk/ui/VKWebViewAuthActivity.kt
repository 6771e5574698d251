package com.vk.api.sdk.ui

import android.app.Activity
import android.os.Bundle

/** Stand-in for the SDK's web sign-in screen: it answers a cancelled sign-in at once. */
class VKWebViewAuthActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
