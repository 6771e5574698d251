package app.orders.details

import order.HasOrderRegistration
import orders.DetailedNumberedOrder
import app.codes.ToggleKind
import java.util.Date

/** The order's id under the name the details screen uses. */
val DetailedNumberedOrder.orderId: Long
    get() = id

/** The electronic registration state of the order. */
val HasOrderRegistration.OrderRegistration.toggleKind: ToggleKind
    get() = status

/** The time after which the electronic registration can no longer be changed; null when none. */
val HasOrderRegistration.OrderRegistration.deadline: Date?
    get() = stopTime
