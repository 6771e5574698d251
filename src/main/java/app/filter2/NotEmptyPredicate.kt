/*
 * Function object that accepts a string only when it is non-empty.
 */
package app.filter2

object NotEmptyPredicate : (String) -> Boolean {
    override fun invoke(str: String): Boolean {
        return str.isNotEmpty()
    }
}
