/*
 * Consumer that passes a list to the table's replaceAll together with the database's tickets DAO.
 */
package app.mapping

public class TicketsPresenter(@JvmField public val table: TableRepository) : (List<*>) -> Unit {

    public override fun invoke(list: List<*>) {
        table.replaceAll(list, table.database.ticketsDao())
    }
}
