/*
 * Sorts orders by departure, earliest first, after turning each order's departure date and time
 * into a millisecond value with DateParser.
 */
package app.domain.orders

import datetime.DateParser
import orders.OrderBase
import java.util.Comparator

class DepartureDateAscComparator : Comparator<OrderBase> {
    override fun compare(order1: OrderBase, order2: OrderBase): Int {
        return compareValues(
                DateParser.timeOffsetMillis(order1.departure().date, order1.departure().time),
                DateParser.timeOffsetMillis(order2.departure().date, order2.departure().time))
    }
}
