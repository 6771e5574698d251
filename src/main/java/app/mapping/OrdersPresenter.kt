/*
 * Consumer that passes a list to the table's replaceAll together with the database's orders DAO.
 */
package app.mapping

public class OrdersPresenter(@JvmField public val table: TableRepository) : (List<*>) -> Unit {

    public override fun invoke(list: List<*>) {
        table.replaceAll(list, table.database.ordersDao())
    }
}
