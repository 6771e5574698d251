/*
 * Builds the rows of a payment basket from an order list and optional payment data, and exposes
 * them as a mutable list backed by items. The init block sets the layout once: a Header first,
 * then the orders, then a row for the payment data.
 */
package payment

import app.status.PaymentStatus
import order.OrderList
import java.math.BigDecimal

class PaymentBasket(
    orders: OrderList? = null,
    val paymentData: PaymentData? = null
) : AbstractMutableList<BasketItem>() {

    /**
     * Исходный список заказов
     */
    private val orders: OrderList = orders ?: OrderList()

    /**
     * Текущий список элементов корзины
     */
    val items: MutableList<BasketItem>

    /**
     * Валюта корзины
     */
    val currency = paymentData?.currency

    override val size: Int
        get() = items.size

    init {
        val items = this.orders.mapTo(ArrayList()) { it as BasketItem }

        // For example, two orders plus payment data give Header, order, order, PaymentData; with
        // no orders the list is just one EmptyItem, even when payment data is present.
        if (items.isEmpty()) {
            items.add(EmptyItem())
        } else {
            items.add(0, Header())
            paymentData?.also(items::add)
        }

        this.items = items
    }

    override fun get(index: Int): BasketItem = items[index]

    fun getItem(index: Int): BasketItem = get(index)

    override fun set(index: Int, element: BasketItem): BasketItem = items.set(index, element)

    override fun removeAt(index: Int): BasketItem = items.removeAt(index)

    override fun add(index: Int, element: BasketItem) {
        items.add(index, element)
    }

    /**
     * Scans the rows for the first Header, so it returns null if that row was removed or has no
     * status set.
     */
    fun getPaymentStatus(): PaymentStatus? = filterIsInstance<Header>().firstOrNull()?.paymentStatus

    fun getCost(): BigDecimal = paymentData?.cost ?: BigDecimal.ZERO

    /** The number of rows, as [size]. */
    val itemCount: Int get() = size
}
