package app.domain.orders

import app.filter2.ArchiveFilterConfig
import app.orders.errors.OrderConstraintException
import io.reactivex.Single
import io.reactivex.functions.Function
import orders.OrderBase
import java.util.Calendar

/**
 * The next page of the archive: the orders fetched for [periodStart]..[calendar] appended to
 * [allOrders]. Orders of the boundary day that are already shown ([ordersOnDate]) are not added
 * twice; a page without new orders fails with [OrderConstraintException.NoOrdersException].
 */
class LoadMoreOrdersFunction(
        val ordersOnDate: List<OrderBase>,
        val allOrders: MutableList<OrderBase>,
        val loader: UserOrdersLoader,
        val userOrders: List<OrderBase>,
        val calendar: Calendar,
        val filter: ArchiveFilterConfig?,
        val periodStart: Calendar
) : Function<List<OrderBase>, Single<List<OrderBase>>> {
    override fun apply(fetched: List<OrderBase>): Single<List<OrderBase>> {
        val fresh = fetched.filterNot { it in ordersOnDate }
        if (fresh.isEmpty()) return Single.error(OrderConstraintException.NoOrdersException())
        allOrders.addAll(fresh)
        return Single.just(allOrders)
    }
}
