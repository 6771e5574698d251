package com.facebook

import android.app.Activity
import android.os.Bundle

/** Stand-in for the SDK's sign-in screen: it answers a cancelled sign-in at once. */
class FacebookActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
