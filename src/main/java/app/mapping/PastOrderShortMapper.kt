package app.mapping

import orders.NumberedOrder
import orders.OrderTab
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderShortDTO

object PastOrderShortMapper : Function1<List<OrderShortDTO>, List<NumberedOrder>> {
    // Maps short order DTOs to numbered orders of the PAST tab
    override fun invoke(orders: List<OrderShortDTO>): List<NumberedOrder> {
        // Every mapped order is tagged PAST; list length and order are kept.
        return orders.map { NumberedOrder.fromShortDto(it, OrderTab.PAST) }
    }
}
