package app.presentation


import kotlin.ranges.IntRange

class RangeTable {
    companion object {
        val ranges = lazy {
            // Each integer key is paired with an IntRange of two bounds, in ascending key order.
            mapOf(
                0 to IntRange(0, 0),
                10 to IntRange(10, 25),
                26 to IntRange(26, 35),
                46 to IntRange(46, 55),
                56 to IntRange(56, 150)
            )
        }
    }
}
