/*
 * Loads trip info for each order separately and zips the results into one list that keeps the
 * input order.
 */
package app.mapping

import by.syvetia.railwayclient.domain.model.orders.Order
import io.reactivex.Single
import io.reactivex.functions.Function

// This is a convenient wrapper for multiple calls to loadTripInfo.
class SortedOrderListMapper(
        val repository: BaseDatabaseRepository
) : Function<List<Order>, Single<List<Order>>> {
    override fun apply(orders: List<Order>): Single<List<Order>> {
        // An empty input is returned at once, because zipping no sources fails instead of
        // emitting.
        return if (orders.isEmpty())
            Single.just(emptyList())
        else Single.zip(orders.map { order ->
            repository.loadTripInfo(Single.just(order))
        }) { results -> results.map { it as Order } }
    }

}
