package com.facebook.internal

import android.content.Intent
import com.facebook.CallbackManager

/** Hands an activity result to the callback registered for its request code. */
class CallbackManagerImpl : CallbackManager {
    private val callbacks = HashMap<Int, (Int, Intent?) -> Boolean>()

    fun registerCallback(requestCode: Int, callback: (Int, Intent?) -> Boolean) {
        callbacks[requestCode] = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbacks[requestCode]?.invoke(resultCode, data) ?: false

    enum class RequestCodeOffset(private val offset: Int) {
        Login(0);

        /**
         * The base is fixed here, while the SDK takes it from a configurable setting.
         */
        fun toRequestCode(): Int = 0xface + offset
    }
}
