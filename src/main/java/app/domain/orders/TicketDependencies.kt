/*
 * Bundles a network monitor, both order repositories and the app settings for ticket code.
 */
package app.domain.orders

import preferences.AppSettings as ConfigSource
import app.mapping.OrderRepository
import app.mapping.UnnumberedOrderRepository
import app.network.NetworkMonitor

class TicketDependencies(
        val ticketSource: NetworkMonitor,
        val api: OrderRepository,
        val cache: UnnumberedOrderRepository,
        val configSource: ConfigSource)
