package app.fare

import app.selvodor.ICarSelection

/**
 * Places the order for [bundler] once the passenger rows are known (the pre-order notices were
 * empty, so nothing is asked first).
 */
class PlaceOrderOnContinue(
    private val presenter: PassengersDataViewModel,
    private val bundler: ICarSelection
) : (List<PassengerData>) -> Unit {
    override fun invoke(passengers: List<PassengerData>) {
        presenter.dataCallback.onSuccess(bundler)
    }
}
