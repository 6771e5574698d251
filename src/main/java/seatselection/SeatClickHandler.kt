package seatselection

import app.carseat.CarSeat

/**
 * Passes a clicked seat to the view model.
 */
class SeatClickHandler(private val viewModel: SeatsSelectionViewModel) : (CarSeat) -> Unit {

    /**
     * Implementing the function type lets this be passed wherever a (CarSeat) -> Unit is expected.
     */
    override fun invoke(carSeat: CarSeat) = viewModel.onSeatClicked(carSeat)
}
