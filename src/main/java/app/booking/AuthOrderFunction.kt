/*
 * Lets an OrderViewModel's orderPlacer serve as a function value: invoking it with an OrderData
 * returns the Outcome stream of placeOrderAuth.
 */
package app.booking

import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO
import app.railway.model.OrderData
import app.railway.model.Outcome
import io.reactivex.Flowable

class AuthOrderFunction(val owner: OrderViewModel) : (OrderData) -> Flowable<Outcome<OrderDTO>> {

	override fun invoke(p1: OrderData): Flowable<Outcome<OrderDTO>> {
		return owner.orderPlacer.placeOrderAuth(p1)
	}
}
