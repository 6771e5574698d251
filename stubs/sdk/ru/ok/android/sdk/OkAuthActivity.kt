package ru.ok.android.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Stand-in for the SDK's sign-in screen: it answers a cancelled sign-in (result code 3) at once. */
class OkAuthActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(3, Intent().putExtra("error", "cancelled"))
        finish()
    }
}
