package com.vk.api.sdk.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar

/**
 * Stand-in for the SDK's captcha screen: no captcha is ever asked by the stand-in, so it answers a
 * cancelled captcha at once. It holds the views the app's code fills (the captcha image and its spinner).
 */
class VKCaptchaActivity : Activity() {
    lateinit var image: ImageView
    lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
