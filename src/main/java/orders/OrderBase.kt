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

    /**
     * The end point that dates the order in the lists (its departure: the archive is paged and
     * filtered by departure dates).
     */
    fun getEndPointInfo(): Order.RouteEndPointInfo = departureInfo
}
