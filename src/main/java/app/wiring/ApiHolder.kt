/*
 * Wraps one OrderRepository2 instance so it can be passed around as its own type.
 */
package app.wiring

import app.mapping.OrderRepository2

class ApiHolder(val client: OrderRepository2)
