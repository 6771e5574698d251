package app.mapping

import orders.OrderTab
import orders.OrderUserUnnumbered
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderShortDTO

// Maps short order DTOs to unnumbered orders of the PAST tab, passing the given id along
class PastOrderShortWithIdMapper(val id: Long) : Function1<List<OrderShortDTO>, List<OrderUserUnnumbered>> {
    /**
     * The same id is passed with every order, and all are tagged PAST.
     */
    override fun invoke(orders: List<OrderShortDTO>): List<OrderUserUnnumbered> =
        orders.map { OrderUserUnnumbered.ofShortDto(it, OrderTab.PAST, id) }
}
