/*
 * Sorts orders by orderingTime, latest first: the second argument's time is compared against the
 * first's.
 */
package app.domain.orders

import orders.OrderBase
import java.util.Comparator

class OrderSortKeyComparator : Comparator<OrderBase> {
    override fun compare(paymentOrder: OrderBase, orderBase: OrderBase): Int =
            (compareValues(orderBase.orderingTime, paymentOrder.orderingTime))
}
