/*
 * Mutable holder for an unnumbered order and its tickets, starting from a default-constructed
 * order with no tickets.
 */
package app.orderstate

import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered

class UnnumberedOrderState {
    @JvmField
    var order: OrderUserDetailedUnnumbered = OrderUserDetailedUnnumbered()
    @JvmField
    var tickets: List<DetailedUnnumbered.Ticket> = emptyList()
}
