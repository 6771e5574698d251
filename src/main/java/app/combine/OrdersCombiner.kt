package app.combine

import app.domain.orders.UserOrdersLoader
import datetime.endPointDate
import io.reactivex.functions.BiFunction
import orders.OrderBase

/** Numbered and unnumbered archive orders as one list, the latest first. */
class OrdersCombiner(val loader: UserOrdersLoader, val kind: Int) : BiFunction<List<OrderBase>, List<OrderBase>, List<OrderBase>> {
    override fun apply(numbered: List<OrderBase>, unnumbered: List<OrderBase>): List<OrderBase> =
            (numbered + unnumbered).sortedByDescending { endPointDate(it)?.timeInMillis ?: Long.MIN_VALUE }
}
