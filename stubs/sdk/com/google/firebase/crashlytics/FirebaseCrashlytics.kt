package com.google.firebase.crashlytics

import android.util.Log

/**
 * Stand-in for Firebase Crashlytics (the SDK is not served): log lines go to the local log only.
 */
class FirebaseCrashlytics private constructor() {

    fun log(message: String) {
        Log.e("Crashlytics", message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
