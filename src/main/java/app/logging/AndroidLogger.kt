/*
 * Writes to Android's log at the matching level, skipping levels below the lazily read minimum.
 */
package app.logging

import android.util.Log

open class AndroidLogger(override var minLevel: Lazy<Logger.LogLevel>, val tag: String) : Logger {

    override fun log(level: Logger.LogLevel, message: String?, throwable: Throwable?) {

        // Compares ordinals, not priority: with a minimum of WARNING (ordinal 2), DEBUG (ordinal
        // 1) returns early.
        if (minLevel.value.ordinal > level.ordinal) return

        when(level) {
            Logger.LogLevel.VERBOSE -> Log.v(tag, message, throwable)
            Logger.LogLevel.DEBUG -> Log.d(tag, message, throwable)
            Logger.LogLevel.WARNING -> Log.w(tag, message, throwable)
            Logger.LogLevel.ERROR -> Log.e(tag, message, throwable)
            Logger.LogLevel.NONE -> { /* Do nothing*/ }
        }

    }

}
