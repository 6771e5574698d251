/*
 * Wraps the unnumbered order repository so it can be passed as one value.
 */
package app.domain.orders

import app.mapping.UnnumberedOrderRepository

class UserOrdersHolder(val store: UnnumberedOrderRepository)
