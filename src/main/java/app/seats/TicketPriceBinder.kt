/*
 * Binds a ticket's timetable row and its price block. bindPrice shows a total only when the seat
 * range and prices are known, FragmentUtils.getChildWithSeatCount returns 0, and the seated
 * passengers exactly fill the range. Otherwise, or when the fare calculator throws
 * IllegalArgumentException, it shows the unknown-price text instead.
 */
package app.seats

import app.binding.BeddingRegistrationBinding
import app.binding.TicketPriceBinding
import app.carselection.PassengerType
import app.fare.FareCalculator
import app.fare.PassengersDataInitializer
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import by.rw.client.R
import com.google.gson.internal.FragmentUtils
import recycler.TimetableItemBinder
import views.ViewUtils

class TicketPriceBinder(
        val placesTextGenerator: PassengersDataInitializer = PassengersDataInitializer(),
        val priceTextGenerator: FareCalculator = FareCalculator()
) : TimetableItemBinder {
    fun bindPrice(
            beddingBinding: BeddingRegistrationBinding, car: Car,
            passengersData: Map<PassengerType, NumberOfPassengers>,
            seatsParameters: SeatsParameters,
            isBeddingNeeded: Boolean
    ) {
        val priceBinding = beddingBinding.layoutTicket.ticketPrice
        val numFrom = seatsParameters.numFrom
        val numTo = seatsParameters.numTo
        val prices = seatsParameters.seatsPrices

        // Any missing range bound or price list skips straight to hiding the price at the end.
        if (numFrom != null && numTo != null && prices != null
                && FragmentUtils.getChildWithSeatCount(passengersData) == 0) {
            val seatedPassengers = FragmentUtils.getSeatedPassengers(passengersData)
            // This require sits outside the try, so numFrom greater than numTo throws to the
            // caller instead of just hiding the price.
            require(numFrom <= numTo) { "NumFrom can not be greater than NumTo" }
            // For example, with numFrom 5 and numTo 7 the range holds 3 seats, and a price appears
            // only if exactly 3 passengers are seated.
            if (seatedPassengers == numTo - numFrom + 1) {
                try {
                    val totalPrice = priceTextGenerator.calculateTotalPrice(numFrom, numTo, prices, car,
                            passengersData, isBeddingNeeded)
                    setPriceVisibility(priceBinding, true)
                    priceBinding.tvTicketOrderPrice.text =
                            priceBinding.root.context.getString(R.string.ticket_order_price, totalPrice)
                    return
                } catch (exception: IllegalArgumentException) {
                    setPriceVisibility(priceBinding, false)
                    return
                }
            }
        }
        setPriceVisibility(priceBinding, false)
    }

    /**
     * The amount and currency are shown or hidden together, and the unknown-price text is visible
     * exactly when they are hidden.
     */
    private fun setPriceVisibility(binding: TicketPriceBinding, priceExists: Boolean) {
        ViewUtils.setVisible(binding.tvTicketOrderPrice, priceExists)
        ViewUtils.setVisible(binding.tvTicketOrderCurrency, priceExists)
        ViewUtils.setVisible(binding.tvTicketOrderPriceUnknown, !priceExists)
    }

    /** Fills a ticket's timetable row with [timetableItem]. */
    fun bindTimetableItem(binding: app.binding.TimetableItemBinding, timetableItem: by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem) =
        TimetableItemBinder.bind(this, binding, timetableItem)
}
