/*
 * Turns a list of orders into one Single. Each order is wrapped in Single.just and passed through
 * the repository's attachTransaction, and the resulting singles are zipped with
 * Logger.ZIP_TO_LIST.
 */
package app.mapping

import app.util.Logger
import by.syvetia.railwayclient.domain.model.orders.Order

public class OrdersMapper(public val repository: BaseDatabaseRepository) : io.reactivex.functions.Function<List<Order>, io.reactivex.Single<*>> {

    public override fun apply(orders: List<Order>): io.reactivex.Single<*> {
        val singles = orders.map { order -> repository.attachTransaction(io.reactivex.Single.just(order)) }

        val result: io.reactivex.Single<*>
        if (singles.isEmpty()) {
            // Zipping zero sources signals an error instead of emitting, so an empty input gets an
            // empty list directly.
            result = io.reactivex.internal.operators.single.SingleJust(emptyList<Any?>())
        } else {
            // Combine the per-order singles into a single list result
            result = io.reactivex.internal.operators.single.SingleZipIterable(singles, Logger.ZIP_TO_LIST)
        }

        return result
    }
}
