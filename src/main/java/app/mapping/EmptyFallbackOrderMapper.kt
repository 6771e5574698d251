package app.mapping

import by.syvetia.railwayclient.domain.model.orders.Order
import io.reactivex.Single
import io.reactivex.functions.Function

// Loads trip info for every order and combines the results; an empty list stays empty
class EmptyFallbackOrderMapper(
        val repository: BaseDatabaseRepository
) : Function<List<Order>, Single<List<Order>>> {
    override fun apply(orders: List<Order>): Single<List<Order>> {
        // Single.zip over no sources signals NoSuchElementException, so empty input returns an
        // empty list directly; results keep input order.
        return if (orders.isEmpty())
            Single.just(emptyList())
        else Single.zip(orders.map { order ->
            repository.loadTripInfo(Single.just(order))
        }) { results -> results.map { it as Order } }
    }

}
