package app.types2

/** The kind of an unnumbered order (date ticket, train ticket, trips), as the counter actions name it. */
typealias UOrderType = app.order.sort.OrderSortType
