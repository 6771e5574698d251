package app.crashreport

import ff.c_2
import java.util.Objects
import kf.f_2
import of.r

class CrashReporter {
    private val crashlytics: f_2

    /**
     * Construction throws NullPointerException if the Crashlytics component is absent, so the
     * failure surfaces here instead of on each log call.
     */
    init {
        val app: c_2 = c_2.b()
        app.a()
        crashlytics = (app.d.a(f_2::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present."))
    }
    fun logError(message: String, exception: Exception) {
        // Only the exception's toString is logged, not its stack trace.
        val fullMessage = "$message - $exception"
        val core = crashlytics.a
        Objects.requireNonNull(core)
        // Queue the message on the Crashlytics log worker with a relative timestamp
        val elapsed = System.currentTimeMillis() - core.c
        val controller = core.f
        controller.d.b(r(controller, elapsed, fullMessage))
        // The full stack trace goes only to local output.
        exception.printStackTrace()
    }
}
