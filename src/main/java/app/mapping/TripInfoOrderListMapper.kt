/*
 * Gives every order its trip info by starting one load per order and zipping them, so the output
 * keeps the input order.
 */
package app.mapping

import by.syvetia.railwayclient.domain.model.orders.Order
import io.reactivex.Single
import io.reactivex.functions.Function

// Loads trip info for every order and combines the results
class TripInfoOrderListMapper(
        val repository: BaseDatabaseRepository
) : Function<List<Order>, Single<List<Order>>> {
    override fun apply(orders: List<Order>): Single<List<Order>> {
        // Zip needs at least one source, so an empty list is returned unchanged.
        return if (orders.isEmpty())
            Single.just(emptyList())
        else Single.zip(orders.map { order ->
            repository.loadTripInfo(Single.just(order))
        }) { results -> results.map { it as Order } }
    }
}
