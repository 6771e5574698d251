/*
 * Wraps a list of Order as a MutableList and derives payment summaries from it, turning a null
 * argument into a new empty list. Add, set and remove go through to the backing list. The fields
 * tickets, paidOrders, unpaidTickets, status, paid, pending and earliestDate are computed once at
 * construction and do not follow later edits.
 */
package order

import app.status.PaymentStatus
import by.syvetia.railwayclient.domain.model.orders.Order
import java.util.Date
import order.basket.BasketOrder

class OrderList(orders: MutableList<Order>? = mutableListOf()) : AbstractMutableList<Order>() {
    val orders: MutableList<Order> = orders ?: mutableListOf()
    val tickets: List<BasketOrder> = this.orders.filterIsInstance<BasketOrder>()
    val paidOrders: List<Order> = this.orders.filter{ it.status == PaymentStatus.C }
    val unpaidTickets: List<BasketOrder> = tickets.filter{it.status != PaymentStatus.C}
    /**
     * Precedence is C, then I, then P, so one order with C makes the whole list C. An empty list,
     * or one with none of these statuses, gives B.
     */
    val status: PaymentStatus = when{
        hasStatus(PaymentStatus.C) -> PaymentStatus.C
        hasStatus(PaymentStatus.I) -> PaymentStatus.I
        hasStatus(PaymentStatus.P) -> PaymentStatus.P
        else -> PaymentStatus.B
    }
    val paid: Boolean = status == PaymentStatus.C
    val pending: Boolean = status == PaymentStatus.I || status == PaymentStatus.P
    val earliestDate: Date? = unpaidTickets.minByOrNull { it.paymentEndTime }?.paymentEndTime

    // Size is read from the backing list on each access
    override val size: Int get() = this.orders.size

    fun hasStatus(status: PaymentStatus): Boolean = orders.any { it.status == status }

    override fun add(index: Int, element: Order) {
        orders.add(index, element)
    }

    override fun removeAt(index: Int): Order = orders.removeAt(index)

    override fun get(index: Int): Order = orders[index]

    override fun set(index: Int, element: Order): Order = orders.set(index, element)
}
