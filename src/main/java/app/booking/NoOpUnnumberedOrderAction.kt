/*
 * A function value for unnumbered orders that does nothing with the order it gets.
 */
package app.booking

import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO

object NoOpUnnumberedOrderAction : (OrderDTO) -> Unit {
	override fun invoke(p1: OrderDTO) {
	}

}
