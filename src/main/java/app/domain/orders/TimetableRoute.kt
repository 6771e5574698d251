/*
 * Passes its two order repositories and app settings unchanged to OrdersLoader, adding no
 * behaviour of its own.
 */
package app.domain.orders

import app.mapping.OrderRepository
import app.mapping.UnnumberedOrderRepository
import preferences.AppSettings

class TimetableRoute(
    orderRepository: OrderRepository,
    unnumberedOrderRepository: UnnumberedOrderRepository,
    appSettings: AppSettings
) : OrdersLoader(orderRepository, unnumberedOrderRepository, appSettings)
