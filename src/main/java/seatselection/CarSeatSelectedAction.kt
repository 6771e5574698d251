/*
 * Function object that forwards each clicked seat to its view model's onSeatClicked.
 */
package seatselection

import app.carseat.CarSeat

class CarSeatSelectedAction(
    private val owner: SeatsSelectionViewModel
) : (CarSeat) -> Unit {

    override fun invoke(seat: CarSeat): Unit {
        owner.onSeatClicked(seat)
    }
}
