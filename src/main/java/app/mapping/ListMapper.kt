/*
 * Identity function on lists: invoke returns the same list instance it receives.
 */
package app.mapping

public object ListMapper : (List<*>) -> List<*> {
    public override fun invoke(list: List<*>): List<*> {
        return list
    }
}
