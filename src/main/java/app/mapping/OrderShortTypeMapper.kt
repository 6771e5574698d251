/*
 * Turns a list of short order DTOs into numbered orders, tagging each one with the tab given at
 * construction.
 */
package app.mapping

import orders.NumberedOrder
import orders.OrderTab
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderShortDTO

// Used to attach certain order type
class OrderShortTypeMapper(
        val orderTab: OrderTab
) : Function1<List<OrderShortDTO>, List<NumberedOrder>> {
    override fun invoke(orders: List<OrderShortDTO>): List<NumberedOrder> = orders.map {
        NumberedOrder.fromShortDto(it, orderTab)
    }
}
