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

}
