/*
 * Multiplies the given integers when constructed and sizes a float buffer to that product; for
 * example, [2, 3, 4] gives 24 elements.
 */
package app.math

class ProductReducer(var values: IntArray) {
    var product: Int = values.multiplyAll()

    var buffer: FloatArray = FloatArray(product)

    companion object Multiplier {
        fun IntArray.multiplyAll(): Int {
            if (isEmpty())
                throw UnsupportedOperationException("Empty array can't be reduced.")

            // Seeded with the first element, so index 0 is skipped in the loop.
            var result = this[0]
            for ((index, value) in withIndex()) {
                if (index == 0)
                    continue

                result *= value
            }
            return result
        }
    }
}
