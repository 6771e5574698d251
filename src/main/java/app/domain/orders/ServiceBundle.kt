/*
 * Holds four collaborators together: a ticket PDF storage, a network monitor and two order
 * repositories.
 */
package app.domain.orders

import app.mapping.OrderRepository
import app.mapping.UnnumberedOrderRepository
import app.ticket2.TicketPdfStorage
import app.network.NetworkMonitor

class ServiceBundle(
    val stationRepository: TicketPdfStorage,
    val trainRepository: NetworkMonitor,
    val settings: OrderRepository,
    val network: UnnumberedOrderRepository
)
