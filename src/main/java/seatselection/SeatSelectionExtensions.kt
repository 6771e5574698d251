package seatselection

import app.carseat.CarSeat
import app.carselection.PassengerType
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import com.google.gson.internal.FragmentUtils

/** Whether the car's seats are sold only in pairs. */
val Car.isSaleOnTwo: Boolean get() = saleOnTwo

/** A seat that suits a male-only compartment ("М", or "Ц" for any). */
val CarSeat.isSpecialSeatB: Boolean get() = isMaleSeat()

/** A seat that suits a female-only compartment ("Ж", or "Ц" for any). */
val CarSeat.isSpecialSeatA: Boolean get() = isFemaleSeat()

/** Clears the seat's selection and its place in a selected span. */
fun CarSeat.unselect() {
    isSelected = false
    isInSpan = false
}

/** Children who take a seat of their own. */
fun Map<PassengerType, NumberOfPassengers>.getChildWithSeatCount(): Int = FragmentUtils.getChildWithSeatCount(this)

/** The ticket has several prices, so its price is shown as "from". */
val SeatsSelectionViewModel.TicketInfo.isMultiPrice: Boolean get() = multiPrice

/** The ticket row stands for one ticket only, so no tariff label is shown. */
val SeatsSelectionViewModel.TicketInfo.isSingleTicket: Boolean get() = singleTicket
