/*
 * Places orders for the entered passengers. It validates the parameters, then on success creates
 * the orders and runs each through the order placer. Every resulting output goes to the view
 * model's onOrdersPlaced.
 */
package app.passengers2

import app.uorder.UOrderArguments
import app.booking.PlaceOrderFunction
import app.railway.model.Outcome
import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers
import app.utils.executeEach
import by.rw.client.R
import io.reactivex.Flowable

internal class PlaceOrdersAction(
    private val viewModel: PassengersViewModel,
    private val bundler: UOrderArguments,
) : (
    List<UPassengerData>,
    Map<PassengerType, UNumberOfPassengers>
) -> Unit {

    override fun invoke(passengersData: List<UPassengerData>, numberOfPassengersByType: Map<PassengerType, UNumberOfPassengers>) {
        val placeOrdersUseCase = viewModel.placeOrdersUseCase
        // The privilege is read from the view model at call time and may be null.
        val params = UOrderParameters(
            numberOfPassengersByType,
            passengersData,
            bundler,
            viewModel.privilege.value,
        )
        // Only the validation is guarded; invalid parameters end in an error result.
        val isValid = try {
            placeOrdersUseCase.parametersValidator.validate(params)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
        val flowable = if (isValid) {
            // Errors thrown by the orders factory are not caught here, unlike validation errors.
            val orders = placeOrdersUseCase.ordersFactory.create(params)
            executeEach(placeOrdersUseCase, orders, PlaceOrderFunction(placeOrdersUseCase.orderPlacer))
        } else {
            // Invalid input yields exactly one error outcome, carrying string resource
            // NUMBERED_18.
            Flowable.just(Outcome.Error(R.string.NUMBERED_18))
        }

        flowable.subscribe { output -> viewModel.onOrdersPlaced(output) }
    }
}
