/*
 * Sealed basket entry type: an Order and BasketItem with a payment deadline.
 */
package order.basket

import by.syvetia.railwayclient.domain.model.orders.Order
import payment.BasketItem
import java.util.Date

sealed class BasketOrder : Order(), BasketItem {

    abstract val paymentEndTime: Date
}
