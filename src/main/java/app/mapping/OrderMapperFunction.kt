package app.mapping

import io.reactivex.functions.Function
import orders.DetailedNumberedOrder
import orders.NumberedOrder

/**
 * The step of caching the upcoming numbered orders (OrderActionFunction kind 0) that takes the
 * details loaded for the short order [order]: the details go on as loaded, to the ticket PDF
 * caching. [kind] is the step's number.
 */
class OrderMapperFunction(val order: NumberedOrder, val kind: Int) : Function<DetailedNumberedOrder, DetailedNumberedOrder> {
    override fun apply(details: DetailedNumberedOrder): DetailedNumberedOrder = details
}
