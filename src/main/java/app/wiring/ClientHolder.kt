/*
 * Wraps one OrderRepository2 instance in a separate holder type.
 */
package app.wiring

import app.mapping.OrderRepository2

class ClientHolder(val client: OrderRepository2)
