/*
 * Turns a list of orders into one Single that runs each order through the repository's
 * attachTransaction and emits the results as a list, in the input order.
 */
package app.mapping

import by.syvetia.railwayclient.domain.model.orders.Order
import io.reactivex.Single
import io.reactivex.functions.Function

internal class OrdersToObservablesMapper(private val repository: BaseDatabaseRepository) : Function<List<Order>, Single<*>> {
    override fun apply(orders: List<Order>): Single<*> {
        val observables = orders.map { repository.attachTransaction(Single.just(it)) }
        // Single.zip cannot handle an empty source list
        return if (observables.isEmpty()) Single.just(emptyList<Any>()) else Single.zip(observables) { it.toList() }
    }
}
