package com.vk.api.sdk.ui

import android.app.Activity
import android.os.Bundle

/** Stand-in for the SDK's confirmation screen (extra "key_message"): it answers "not confirmed" at once. */
class VKConfirmationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
