package time

/** The device clock that the core module hands out (SimpleProvider kind 0): the current time in milliseconds. */
class TimeSource {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
