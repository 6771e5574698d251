/*
 * A function value for numbered orders that does nothing with the order it gets.
 */
package app.booking

import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO

object NoOpNumberedOrderAction : (OrderDTO) -> Unit {
	override fun invoke(p1: OrderDTO) {
	}
}
