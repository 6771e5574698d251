package app.presentation


import kotlin.ranges.IntRange as f_2

class RangeTable {
    companion object {
        val ranges = lazy {
            // Each integer key is paired with an f_2 of two bounds, in ascending key order.
            mapOf(
                0 to f_2(0, 0),
                10 to f_2(10, 25),
                26 to f_2(26, 35),
                46 to f_2(46, 55),
                56 to f_2(56, 150)
            )
        }
    }
}
