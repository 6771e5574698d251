package listeners

/** The presenter of BaseOrdersStateDialog's OK button: the order-state dialog's callback. */
typealias OrdersStateCallback = app.orders.OrdersStateListener
