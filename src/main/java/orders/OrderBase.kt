package orders

import by.syvetia.railwayclient.domain.model.orders.Order
import app.filter2.FilterItem
import java.util.Date

/**
 * Базовая модель заказа (билета) в списке.
 */
abstract class OrderBase : Order(), FilterItem {

    /** Вкладка, в которой заказ должен находиться. */
    abstract val orderType: OrderTab

    /** Время формирования заказа. */
    abstract val orderingTime: Date
}
