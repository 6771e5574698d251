/*
 * Function object bound to a view model and order type. For a tapped PassengerType it posts a
 * DecrementPassengerAction to numberOfPassengersByTypeBuffer and does not change counts directly.
 */
package app.passengers3

import app.order.sort.OrderSortType
import app.livedata.postToBuffer
import app.passengers2.DecrementPassengerAction
import app.passengers2.PassengersViewModel

class PassengerTypeDecrementAction(
   val presenter: PassengersViewModel,
   val orderType: OrderSortType,
) : (PassengerType) -> Unit {
   override fun invoke(type: PassengerType) {
      presenter.numberOfPassengersByTypeBuffer
         .postToBuffer(DecrementPassengerAction(presenter, type, orderType))
   }
}
