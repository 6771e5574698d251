package app.presentation

import ij.z_2
import kotlin.ranges.IntRange as f_2

class RangeTable {
    companion object {
        val ranges = lazy {
            // Each integer key is paired with an f_2 of two bounds, in ascending key order.
            z_2.V(
                0 to f_2(0, 0),
                10 to f_2(10, 25),
                36 to f_2(26, 35),
                46 to f_2(46, 55),
                56 to f_2(56, 150)
            )
        }
    }
}
