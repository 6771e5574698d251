package app.mapping

import app.util.Logger
import by.syvetia.railwayclient.domain.model.orders.Order

public class OrdersMapper(public val repository: BaseDatabaseRepository) : ki.f_2<List<Order>, gi.p_2<*>> {

    public override fun d(orders: List<Order>): gi.p_2<*> {
        // One single per order, in input order, each passed through attachTransaction.
        val singles = orders.map { order -> repository.attachTransaction(gi.p_2.f(order)) }

        val result: gi.p_2<*>
        // An empty order list goes straight to an empty list result and skips the combine step.
        if (singles.isEmpty()) {
            result = ti.j_2(emptyList<Any?>())
        } else {
            // Combine the per-order singles into a single list result
            result = ti.s_2(singles, Logger.ZIP_TO_LIST)
        }

        return result
    }
}
