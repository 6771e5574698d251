/*
 * Bundles both order repositories, a ticket PDF storage and a network monitor for order-data code.
 */
package app.domain.orders

import app.mapping.OrderRepository
import app.mapping.UnnumberedOrderRepository
import app.network.NetworkMonitor
import app.ticket2.TicketPdfStorage

class OrderDataDependencies(
        val api: OrderRepository,
        val store: UnnumberedOrderRepository,
        val stationSource: TicketPdfStorage,
        val cache: NetworkMonitor)
