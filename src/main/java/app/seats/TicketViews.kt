package app.seats

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import app.binding.BeddingRegistrationBinding
import app.binding.TicketBinding
import app.binding.TicketPriceBinding
import app.binding.TimetableItemBinding

/** Typed views of a ticket (layout_ticket, [TicketBinding] kind 1, whose fields are untyped). */
class TicketViews(binding: TicketBinding) {
    val root: View = binding.root as View
    val carNumberAndType = binding.carNumberAndType as AppCompatTextView
    val seatsText = binding.places as AppCompatTextView
    val electronicRegistrationIcon = binding.electronicRegistrationIcon as AppCompatImageView
    val listItemTimetableBase = binding.timetableItem as TimetableItemBinding
    val ticketPrice = binding.ticketPrice as TicketPriceBinding
}

/** The ticket inside the bedding/registration layout. */
val BeddingRegistrationBinding.layoutTicket: TicketViews get() = TicketViews(ticketLayout)

/** The views shown when the car has electronic registration. */
val BeddingRegistrationBinding.groupElectronicRegistrationAvailable: Group get() = groupRegistrationAvailable

/** The views shown when the car has no electronic registration. */
val BeddingRegistrationBinding.groupElectronicRegistrationUnavailable: Group get() = groupRegistrationUnavailable

/** The order price text. */
val TicketPriceBinding.tvTicketOrderPrice: AppCompatTextView get() = price

/** The currency text. */
val TicketPriceBinding.tvTicketOrderCurrency: AppCompatTextView get() = currency

/** The "price unknown" text. */
val TicketPriceBinding.tvTicketOrderPriceUnknown: AppCompatTextView get() = priceUnknown
