/*
 * Appends the exception's string form to the message, writes that line to the Crashlytics log and
 * prints the stack trace locally.
 */
package app.crashreport

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashReporter {
    private val crashlytics: FirebaseCrashlytics

    init {
        crashlytics = FirebaseCrashlytics.getInstance()
    }
    fun logError(message: String, exception: Exception) {
        val fullMessage = "$message - $exception"
        crashlytics.log(fullMessage)
        exception.printStackTrace()
    }
}
