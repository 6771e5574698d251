/*
 * Mutable holder for one order's details and its per-ticket states, exposed to Java as plain
 * fields.
 */
package app.orderstate

import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import by.syvetia.railwayclient.domain.model.orders.Order
import app.status.PaymentStatus
import orders.DetailedNumberedOrder
import orders.OrderTab
import order.CarriageInfo
import order.HasOrderRegistration
import java.math.BigDecimal
import java.util.Date

class OrderDetailsState {
    /**
     * Starts as an order built from -1 values, empty strings, the current date and zero amounts,
     * so the field is never null before anything is assigned.
     */
    @JvmField
    var orderDetails: DetailedNumberedOrder =
        DetailedNumberedOrder(-1, "", OrderTab.PAST, Date(), PaymentStatus.PAID,
            Order.RouteEndPointInfo(),
            Order.RouteEndPointInfo(),
            Order.TrainInfo(null, null, null), CarriageInfo(),
            "", HasOrderRegistration.OrderRegistration(), -1, BigDecimal.ZERO,
            "", Date(),false, PaymentSystem.BB_IA, 4)
    @JvmField
    var items: List<SearchState> = emptyList()
}
