/*
 * Works as the same bound reference to OrderPlacer.placeOrderAuth as PlaceOrderAuthFunction.
 * Calling it casts the receiver to OrderPlacer, throwing ClassCastException for any other type,
 * and returns the Outcome stream of the placed order.
 */
package app.booking

import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO
import app.railway.model.OrderData
import app.railway.model.Outcome
import io.reactivex.Flowable
import app.booking.BoundFunctionReference as FunctionReferenceImpl

class PlaceOrderAuthRef(receiver: Any) :
	FunctionReferenceImpl(
		1,
		receiver,
		OrderPlacer::class.java,
		"placeOrderAuth",
		"placeOrderAuth(Lby/syvetia/railwayclient/domain/model/OrderData;)Lio/reactivex/Flowable;",
		0
	), (OrderData) -> Flowable<Outcome<OrderDTO>> {
	override fun invoke(p1: OrderData) = p1.run {
		(receiver as OrderPlacer).placeOrderAuth(this)
	}

}
