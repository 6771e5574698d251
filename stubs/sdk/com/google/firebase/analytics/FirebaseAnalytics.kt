package com.google.firebase.analytics

/** Stand-in for Firebase Analytics: only the constants the app reads. */
class FirebaseAnalytics private constructor() {
    /** Event parameter names. */
    object Param {
        const val SUCCESS = "success"
    }
}
