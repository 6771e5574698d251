package repository

import app.filter2.FilterValue
import io.reactivex.functions.Function
import orders.OrderBase

/** The archive orders found for a filter, as the count the filter screen shows. */
enum class FilterResponseMapper : Function<List<OrderBase>, FilterValue> {
    TO_VALUE;

    override fun apply(orders: List<OrderBase>): FilterValue = FilterValue.Known(orders.size)
}
