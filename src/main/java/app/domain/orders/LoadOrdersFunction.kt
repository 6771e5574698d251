/*
 * Takes an order tab, builds archive search params and fetches orders from the last loaded order's
 * end-point date up to now. The result, with the loaded orders on that date, goes to
 * LoadMoreOrdersFunction. With no loaded orders, or none with such a date, the window starts now.
 */
package app.domain.orders

import datetime.DateUtils
import orders.OrderBase
import orders.OrderTab
import java.util.Calendar

private class LoadOrdersFunction(private val loader: UserOrdersLoader,
                                 private val userOrders: List<OrderBase>)
    : (Any?) -> Any {

    override fun invoke(orderType: Any?): Any {
        orderType as OrderTab
        val filter = UserOrdersLoader.createSearchParams(
                loader, orderType)
        val departureDateMin = DateUtils.endPointDate(userOrders.lastOrNull()) ?: Calendar.getInstance()
        val departureDateMax = Calendar.getInstance()
        val userOrdersFromStore = loader.filterByDate(userOrders, departureDateMin)

        return loader.fetchOrders(filter, departureDateMin, departureDateMax)
                .d(LoadMoreOrdersFunction(userOrdersFromStore, userOrders.toMutableList(), loader, userOrders, departureDateMin, filter, departureDateMin))
    }

}
