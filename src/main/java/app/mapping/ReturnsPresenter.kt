/*
 * Consumer that passes a list to the table's replaceAll together with the database's returns DAO.
 */
package app.mapping

public class ReturnsPresenter(@JvmField public val table: TableRepository) : (List<*>) -> Unit {

    public override fun invoke(list: List<*>) {
        table.replaceAll(list, table.database.returnsDao())
    }
}
