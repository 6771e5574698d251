package orders

/** The kind of an unnumbered order (by date, by train, for trips), under the name the privilege screen uses. */
typealias OrderType = app.order.sort.OrderSortType
