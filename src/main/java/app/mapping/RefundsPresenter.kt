/*
 * Consumer that passes a list to the table's replaceAll together with the database's refunds DAO.
 */
package app.mapping

public class RefundsPresenter(@JvmField public val table: TableRepository) : (List<*>) -> Unit {

    public override fun invoke(list: List<*>) {
        table.replaceAll(list, table.database.refundsDao())
    }
}
