/*
 * Pairs the numbered and unnumbered order repositories in one holder.
 */
package app.callbacks

import app.mapping.OrderRepository
import app.mapping.UnnumberedOrderRepository

class StoreHolder(
    val first: OrderRepository,
    val second: UnnumberedOrderRepository)
