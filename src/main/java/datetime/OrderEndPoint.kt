package datetime

import by.syvetia.railwayclient.domain.model.orders.Order
import orders.OrderBase

/**
 * The end point whose date places an order in time: its departure, as the order loaders ask for
 * orders from a departure date on.
 */
fun OrderBase.getEndPointInfo(): Order.RouteEndPointInfo = departureInfo
