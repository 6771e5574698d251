package app.mapping

import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO

// Passes the order DTO through unchanged
object IdentityNumberedOrderMapper : Function1<OrderDTO, OrderDTO> {
    /**
     * Returns the same instance, so no copy is made.
     */
    override fun invoke(order: OrderDTO) = order
}
