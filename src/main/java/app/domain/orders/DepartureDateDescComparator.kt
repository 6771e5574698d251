/*
 * Sorts orders by DateParser departure millis, latest first. The second order's value is compared
 * against the first's, and equal instants give zero.
 */
package app.domain.orders

import datetime.DateParser
import orders.OrderBase
import java.util.Comparator

class DepartureDateDescComparator : Comparator<OrderBase> {
    override fun compare(order1: OrderBase, order2: OrderBase): Int {
        return compareValues(
                DateParser.timeOffsetMillis(order2.departure().date, order2.departure().time),
                DateParser.timeOffsetMillis(order1.departure().date, order1.departure().time))
    }
}
