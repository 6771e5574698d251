package ordering

/** The order-state dialog's callback, under the name this package's callers import. */
typealias OrdersStateListener = app.orders.OrdersStateListener
