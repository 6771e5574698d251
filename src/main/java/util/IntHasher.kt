package util

/**
 * Helpers for enums that the code keeps as 1-based ints (the value is the enum's ordinal + 1).
 */
object IntHasher {

    /** The 0-based ordinal of a 1-based enum value. */
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1

    /** All values of an enum with [count] constants: 1 to [count]. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    /** [values] under the name the Java helpers use. */
    @JvmStatic
    fun createArray(count: Int): IntArray = values(count)
}
