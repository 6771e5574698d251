/*
 * Identity mapper that passes any list through as the same instance.
 */
package app.mapping

object ListFlattener : (List<*>) -> List<*> {
    override fun invoke(list: List<*>) = list
}
