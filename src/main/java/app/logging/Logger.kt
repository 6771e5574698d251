package app.logging

interface Logger {

    val minLevel: Lazy<LogLevel>

    fun log(level: LogLevel, message: String?, throwable: Throwable?)


    /**
     * Priority falls as output narrows: VERBOSE is 4 and NONE is 0.
     */
    enum class LogLevel(val priority: Int) {

        VERBOSE(4),
        DEBUG(3),
        WARNING(2),
        ERROR(1),
        NONE(0)

    }

    /**
     * The static, owner-tagged form used across the app (`Logger.debug(this, "...")`): the tag is the
     * owner's class name and every call goes through an [AndroidLogger] that logs all levels.
     */
    companion object {

        private fun write(owner: Any?, level: LogLevel, message: Any?) {
            val tag = when (owner) {
                null -> "Logger"
                is String -> owner
                else -> owner.javaClass.simpleName.ifEmpty { owner.javaClass.name }
            }
            val throwable = message as? Throwable
            AndroidLogger(lazyOf(LogLevel.VERBOSE), tag)
                .log(level, if (throwable != null) throwable.message else message?.toString(), throwable)
        }

        @JvmStatic
        fun log(owner: Any?, message: Any?) = write(owner, LogLevel.DEBUG, message)

        @JvmStatic
        fun debug(owner: Any?, message: Any?) = write(owner, LogLevel.DEBUG, message)

        @JvmStatic
        fun d(owner: Any?, message: Any?) = write(owner, LogLevel.DEBUG, message)

        @JvmStatic
        fun logDebug(owner: Any?, message: Any?) = write(owner, LogLevel.DEBUG, message)

        @JvmStatic
        fun logMessage(owner: Any?, message: Any?) = write(owner, LogLevel.DEBUG, message)

        @JvmStatic
        fun logValue(owner: Any?, value: Any?) = write(owner, LogLevel.DEBUG, value.toString())

        @JvmStatic
        fun info(owner: Any?, message: Any?) = write(owner, LogLevel.DEBUG, message)

        @JvmStatic
        fun logInfo(owner: Any?, message: Any?) = write(owner, LogLevel.DEBUG, message)

        @JvmStatic
        fun warn(owner: Any?, message: Any?) = write(owner, LogLevel.WARNING, message)

        @JvmStatic
        fun logWarning(owner: Any?, message: Any?) = write(owner, LogLevel.WARNING, message)

        @JvmStatic
        fun error(owner: Any?, message: Any?) = write(owner, LogLevel.ERROR, message)

        @JvmStatic
        fun e(owner: Any?, message: Any?) = write(owner, LogLevel.ERROR, message)

        @JvmStatic
        fun logError(owner: Any?, message: Any?) = write(owner, LogLevel.ERROR, message)

        /** Logs each key and value of an intent's extras (nothing for null extras). */
        @JvmStatic
        fun logExtras(owner: Any?, extras: android.os.Bundle?) {
            extras?.keySet()?.forEach { key -> write(owner, LogLevel.DEBUG, "$key = ${extras.get(key)}") }
        }

        /**
         * Subscribes [action] to a request's state: its value, or a Failure from the error it
         * throws (logged). The disposable ends the subscription.
         */
        @JvmStatic
        fun <T : Any> subscribe(
            request: io.reactivex.Single<app.railway.model.Outcome<T>>,
            action: (app.railway.model.Outcome<T>) -> Unit
        ): io.reactivex.disposables.Disposable =
            request.subscribe({ action(it) }, { error ->
                write(action, LogLevel.ERROR, error)
                action(app.railway.model.Outcome.Failure(error))
            })

    }

}
