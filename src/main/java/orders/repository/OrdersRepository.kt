package orders.repository

/** The repository the orders list pages the archive with. */
typealias OrdersRepository = app.domain.orders.UserOrdersLoader
