/*
 * Wraps the order repository so it can be passed as one value.
 */
package app.domain.orders

import app.mapping.OrderRepository

class OrdersApiHolder(val api: OrderRepository)
