/*
 * Converts any Number to its Double text, so 3 becomes "3.0".
 */
package app.db.migrations

object DoubleToStringFunction : (Number) -> String {
    override fun invoke(value: Number) = value.toDouble().toString()
}
